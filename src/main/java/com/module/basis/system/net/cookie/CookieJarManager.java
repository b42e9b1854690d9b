/*
 * Bridges OkHttp and the Android WebView so that both use one cookie store, the WebView's
 * CookieManager. As an OkHttp CookieJar, the shared instance writes each response's cookies into
 * the WebView and reads the WebView's cookie string back for every request, holding lockObj around
 * both. Static helpers parse a WebView cookie string into OkHttp cookies, format OkHttp cookies as
 * WebView cookie strings, and blank cookies for a URL. Each writer ends with a sync below API 21,
 * or a flush from API 21 on, so the change is persisted.
 */
package com.module.basis.system.net.cookie;

import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * [网络Cookie性管理类]
 */
public class CookieJarManager implements CookieJar {

	/**
	 * Guards the WebView store during saveFromResponse and loadForRequest; it belongs to the
	 * instance, so only calls made through the shared instance are serialized against each other.
	 */
	private final Object lockObj = new Object();
	private static CookieJarManager instance=null;
	public static final String TAG="CookieJarManager";
	
	/**
	 * Returns one lazily created instance that all callers share; the first call builds it.
	 */
	public static synchronized CookieJarManager getInstance() {
		if(instance==null){
			synchronized (ActivityManager.class) {
				if(instance==null){
					instance=new CookieJarManager();
				}
			}
		}
        return instance;
    }
	
    /**
     *  根据Url地址从Webview里获取对应的Cookie值
     * @param url 地址
     * @return cookieList
     */
    public static List<Cookie> getCookiesFromWebView(String url) {
    	// Reads the value the WebView would send in a Cookie header for this URL, as one
    	// semicolon-separated string of name=value pairs.
    	String cookieStr = CookieManager.getInstance().getCookie(url);
        List<Cookie> cookies= CookieJarManager.parseCookieFromCookieStr(url, cookieStr);
        
        return cookies;
    }

    public static List<Cookie> parseCookieFromCookieStr(String url,String cookieStr) {
    	List<Cookie> cookies = new ArrayList<Cookie>();
    	// Returns an empty list, not null, when the string is empty or the URL cannot be parsed;
    	// pieces that OkHttp cannot parse are dropped.
    	if(!TextUtils.isEmpty(cookieStr)){
    		HttpUrl httpUrl=HttpUrl.parse(url);
    		if(httpUrl!=null){
    			String[] cookieStrings = cookieStr.split(";");
        		for(String strings:cookieStrings){
        			// Each piece is parsed against the request URL, so for example "a=1; b=2"
        			// yields two cookies whose domain is that URL's host, since the pieces carry
        			// no domain attribute.
        			Cookie cookie = Cookie.parse(httpUrl,strings);
        			if(cookie!=null){
        				cookies.add(cookie);
        			}
        		}
    		}
    	}
		return cookies;
	}
    
    
	/**
	 * 清除指定域名下的所有cookie
	 * @param url 地址
	 */
	public static void removeCookieByUrl(String url) {
		List<Cookie> cookieList=getCookiesFromWebView(url);
		 //把cookie缓存器都删除，这样下次再次调用时就会没有
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.setAcceptCookie(true);
		if(cookieList!=null&&!cookieList.isEmpty()){
			for(Cookie cookie:cookieList){
				// cookie.toString() begins with name=value; followed by attributes, and the regex
				// swaps the value for a blank, so "sid=abc; path=/" becomes "sid= ; path=/";
				// setting that overwrites the WebView entry with an empty value.
				String cookieStr =cookie.toString().replaceAll(cookie.name()+"="+"\\S*;", cookie.name()+"= ;");
				cookieManager.setCookie(cookie.domain(), cookieStr);
			}
		}

		// Below API 21 CookieSyncManager persists the writes; from 21 on, flush does so.
		if(Build.VERSION.SDK_INT<21){
			CookieSyncManager.getInstance().sync();
		}else{
			//这里是全部设置完成就是一个Flush同步下就行了
			cookieManager.flush();
		}
	}
    
	
	/**
	 * 清除指定域名下指定name的cookie
	 * @param url 地址
	 * @param cookieName cookie名称
	 */
	public static void removeCookieByUrlAndName(String url,String cookieName) {
		List<Cookie> cookieList=getCookiesFromWebView(url);
		 //把cookie缓存器都删除，这样下次再次调用时就会没有
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.setAcceptCookie(true);
		if(cookieList!=null&&!cookieList.isEmpty()){
			for(Cookie cookie:cookieList){
				// Only cookies whose name matches exactly are blanked; the others keep their
				// values.
				if(cookie.name().equals(cookieName)){
					String cookieStr = cookie.toString()
							.replaceAll(cookie.name() + "=" + "\\S*;", cookie.name() + "= ;");
					cookieManager.setCookie(cookie.domain(), cookieStr);
				}
			}
		}

		if(Build.VERSION.SDK_INT<21){
			CookieSyncManager.getInstance().sync();
		}else{
			//这里是全部设置完成就是一个Flush同步下就行了
			cookieManager.flush();
		}

	}
    
	
    /**
     * 保存cookie值到webview里
     * @param cookie
     */
    public static void sync2WebViewCookie(Cookie cookie)
    {
    	final CookieManager cookieManager = CookieManager.getInstance();
    	cookieManager.setAcceptCookie(true);
    	// The WebView cookie keeps the expiry and the secure and HttpOnly flags the server sent.
    	String cookieStr=toWebViewCookieStr(cookie);
        // The cookie's domain serves as the URL argument, because the string itself carries no
        // domain attribute.
        cookieManager.setCookie(cookie.domain(), cookieStr);

        //这里是全部设置完成就是一个Flush同步下就行了
        if(Build.VERSION.SDK_INT<21){
        	CookieSyncManager.getInstance().sync();
        }else{
        	cookieManager.flush();
        }
        
    }
    
    
    /**
     * 保存cookie值到webview里
     * @param cookies
     */
    public static void sync2WebViewCookie(List<Cookie> cookies)
    {
    	final CookieManager cookieManager = CookieManager.getInstance();
    	cookieManager.setAcceptCookie(true);
    	
    	// All cookies are written first and flushed once at the end; an empty list writes nothing
    	// but still flushes.
    	for (Cookie cookie : cookies) {
    		String cookieStr=toWebViewCookieStr(cookie);
            cookieManager.setCookie(cookie.domain(), cookieStr);
		}

        //这里是全部设置完成就是一个Flush同步下就行了
        if(Build.VERSION.SDK_INT<21){
        	CookieSyncManager.getInstance().sync();
        }else{
        	cookieManager.flush();
        }
        
    }
    
    /**
     * Builds "name=value; path=..." plus attributes. Persistent cookies get max-age from their
     * remaining lifetime: an expiry 90000 ms from now gives max-age=90, an expiry already passed
     * gives 0 so the WebView drops the cookie, and very distant expiries are capped at
     * Integer.MAX_VALUE. Non-persistent cookies get no max-age and stay session cookies.
     */
    private static String toWebViewCookieStr(Cookie cookie) {
    	StringBuilder sb = new StringBuilder(cookie.name() + "=" + cookie.value() + "; path=" + cookie.path());
    	if (cookie.persistent()) {
    		long now = System.currentTimeMillis();
    		long maxAge = cookie.expiresAt() <= now ? 0 : (cookie.expiresAt() - now) / 1000;
    		sb.append("; max-age=").append(Math.min(maxAge, Integer.MAX_VALUE));
    	}
    	if (cookie.secure()) {
    		sb.append("; secure");
    	}
    	if (cookie.httpOnly()) {
    		sb.append("; HttpOnly");
    	}
    	return sb.toString();
    }

    /*保存从服务器返回的Cookie到Webview*/
	@Override
	public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
		// Skips the lock and the flush when the response set no cookies.
		if (cookies.isEmpty()) { 
			return; 
		} 
		synchronized (lockObj) {
			sync2WebViewCookie(cookies);
		}
	}

    /*从Webview读取匹配的Cookie项*/
	@Override
	public List<Cookie> loadForRequest(@NonNull HttpUrl url) {

        synchronized (lockObj) {
        	// Each request reads the WebView afresh, so cookies set by web pages are sent by
        	// OkHttp, and this class keeps no copy of its own.
        	return getCookiesFromWebView(url.toString());
		}
		
	}
}
