/*
 * Template for one HTTP API call that subclasses configure and run: setNetParameter sets the URL,
 * parameters and parse target, needCache can add database caching, and load fetches from cache or
 * network through OkHTTPHelper, unwraps the JSON envelope and maps the payload to Data. Subclasses
 * steer the request through overridable hooks such as getMethod, needLogin, addSomeQueryString,
 * getUploadContent, parseFromJsonBefore and otherParseFromJson. Per-call settings live in instance
 * fields, so one instance holds one request setup at a time, while the database cache is a single
 * static object shared by every protocol instance.
 */
package com.module.basis.system.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.basis.comm.ModuleCommImpl;
import com.module.basis.system.cache.db.BaseCache;
import com.module.basis.system.cache.db.DataCacheKey;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 *  核心Http解析类:定义网络请求规范
 *
 * @param <Data>
 */
public abstract class BaseProtocol<Data> {

    protected static final String JSON_KEY_CODE = "code";
    protected static final String JSON_KEY_DATA = "data";
    protected static final String JSON_KEY_MESSAGE = "message";
    public static final String ANDROID = "1";
    public static final String UTF_8 = "UTF-8";
    public static final String CONTENT_TYPE_JSON = "application/json";

    public static final String DATE_HEADER = "Date";
    public static final String AUTHORIZATION = "Authorization";
    public static final String SIGNATURE_FORMAT_TIME = "EEE, dd MMM y HH:mm:ss 'GMT'";
    public static final String GMT = "GMT";
    public static final String USER_AGENT = "User-Agent";
    public static final String TOKEN_TAG = "_token ";

    /**
     * Values returned by getMethod; loadFromNet maps POST, GET and UPLOAD to requests and sends
     * any other value as a POST.
     */
    public static final int POST = 1;
    public static final int GET = 2;
    public static final int UPLOAD = 3;
    public static final String DELETE = "delete";
    public static final String QUERY_NETTP = "nettp";
    public static final String NULL_STRING = "";
    private static final String SIGNATURE_SPLIT = "&";

    /**
     * Internal action codes for request(), separate from the getMethod values; DELETE is reached
     * only through deleteRequest.
     */
    protected static final int ACTION_TYPE_GET = 1;

    protected static final int ACTION_TYPE_POST = 2;

    protected static final int ACTION_TYPE_UPLOAD = 4;

    protected static final int ACTION_TYPE_DELETE = 3;
    protected boolean mIsParseJson;
    protected String mCurrentNetFlag;

    protected Map<String, String> mParameter = null;

    private boolean mShowPara = false;

    protected String mCurrentUrl;

    protected boolean mOnlineCache;        // 数据从网络返回后是否需要缓存起来
    protected boolean mPriorityCache;      //本地缓存优先还是网络优先
    protected DataCacheKey mCacheKey;      //缓存的数据是用什么类型

    private OkHTTPHelper mOkHTTPHelper;
    protected Class mClazz; //泛型class
    protected boolean mIsArray; //是否为解析的json数组

    private static BaseCache mDBCache;

    static {
        // Created once at class load and shared by all subclasses and instances; entries are keyed
        // by the DataCacheKey given to needCache.
        mDBCache = new BaseCache() {
        };
    }

    {
        // Each protocol instance gets its own HTTP helper.
        mOkHTTPHelper = new OkHTTPHelper();
    }

    /**
     * 当前界面解析的数据是否需要缓存
     *
     * @param onlineCache    数据从网络返回后是否需要缓存起来
     * @param priorityCache  本地缓存优先还是网络优先
     * @param cacheKey       把数据缓存到数据库的key
     */
    protected void needCache(boolean onlineCache, boolean priorityCache, DataCacheKey cacheKey) {
        // setNetParameter resets these three fields, so needCache only takes effect when it is
        // called after setNetParameter.
        mOnlineCache = onlineCache;
        mPriorityCache = priorityCache;
        mCacheKey = cacheKey;
    }

    /**
     * @param url        请求地址
     * @param netFlag    请求后的回调接收识别
     * @param parameters 请求参数
     */
    protected void setNetParameter(String url, String netFlag, Map<String, String> parameters) {
        // Defaults: parse as JSON but with no target class, so a successful body falls through to
        // otherParseFromJson unless parseFromJsonBefore handles it.
        setNetParameter(url, netFlag, parameters, true, false, null);
    }

    protected void setNetParameter(String url, String netFlag, Map<String, String> parameters, boolean isParseJson,
                                   boolean isArray, Class clazz) {
        mCurrentUrl = url;
        mCurrentNetFlag = netFlag;
        mParameter = parameters;
        mIsArray = isArray;
        mClazz = clazz;
        mIsParseJson = isParseJson;
        // Caching is cleared on each new setup so the previous call's cache key cannot carry over.
        mOnlineCache = false;
        mPriorityCache = false;
        mCacheKey = null;
    }

    public String getUrl() {
        return mCurrentUrl;
    }

    public void setUrl(String url) {
        this.mCurrentUrl = url;
    }

    public Map<String, String> getParams() {
        return mParameter;
    }

    protected Data load() {
        // Plain load with default headers only, no upload file and no compression.
        return load(null, null,false);
    }

    /**
     * @param otherHeader   自定义头部格式
     * @param uploadPath    上传文件内容
     *
     * @param isCompress    是否压缩上传的图片
     */

    protected Data load(Map<String, String> otherHeader, String uploadPath,boolean isCompress) {
        // Cleared first so a failed load leaves no message from an earlier request.
        NetworkErrorHolder.message = null;
        HttpResult result = null;
        // Cache-first mode: a non-empty cached body is used without touching the network.
        if (mPriorityCache && mCacheKey != null) {
            result = readCache();
        }
        if (result == null) {
            result = loadFromNet(otherHeader, uploadPath,isCompress);
            if (result != null) {
                //判断联网成功后是否需要把数据存到缓存中去
                if (mOnlineCache && mCacheKey != null && isSuccessBody(result)) {
                    if (!TextUtils.isEmpty(result.data)) {
                        mDBCache.addDataCache(mCacheKey, result.data);
                    }
                }
            } else if (mOnlineCache && mCacheKey != null) {
                //优先读取网络,但是网络读取失败,就要加载缓存
                result = readCache();
            }
        }
        // Null means neither cache nor network produced a body; parse failures also come back as
        // null.
        if (result != null) {
            return parseResult(result);
        } else {
            return null;
        }
    }
    

    /**
     * Unwraps a copy so the envelope is left intact: parseResult unwraps result again later, and
     * unwrapping twice would dig into the inner data field.
     */
    private boolean isSuccessBody(HttpResult result) {
        HttpResult checked = new HttpResult();
        checked.code = result.code;
        checked.message = result.message;
        checked.data = result.data;
        extractPublicParameter(checked);
        return checked.code == NetworkErrorHolder.SUCCESS || checked.code == 0;
    }

    /**
     * Builds a synthetic 200 result around the cached text with message "used cache"; a missing or
     * empty entry gives null so load can go on to the network.
     */
    private HttpResult readCache() {
        String cacheResult = mDBCache.getSingleDataCache(mCacheKey);
        if (!TextUtils.isEmpty(cacheResult)) {
            HttpResult result = new HttpResult();
            result.code = NetworkErrorHolder.SUCCESS;
            result.message = "used cache";
            result.data = cacheResult;
            return result;
        }
        return null;
    }

    /**
     * 解析json数据
     *
     * @param result 解析的json字符串
     * @return 对应的实体类
     */
    protected Data parseResult(HttpResult result) {
        try {
            // Unwrapping may replace code and message, so NetworkErrorHolder receives the message
            // from the envelope, not from the transport layer.
            extractPublicParameter(result);
            NetworkErrorHolder.message = result.message;
            Data pdata = (Data) parseFromJson(result.code, result.message, result.data);
            return pdata;
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE){
                LogUtil.i(e.toString() + "json--" + result);
            }
        }
        return null;
    }

    /**
     * Reads the body as a JSON object and overrides code with errCode, message with errMsg, and
     * data with its data field or else datas. Example: {"errCode":0,"errMsg":"ok","data":{"id":1}}
     * becomes code 0, message ok, data {"id":1}. A body that is not a JSON object throws inside
     * the try and leaves the result unchanged.
     */
    private void extractPublicParameter(HttpResult result) {
        if (TextUtils.isEmpty(result.data)) {
            return;
        }
        try {
            JSONObject responseObj = JSON.parseObject(result.data);
            if (responseObj.containsKey("errCode")) {
                result.code = responseObj.getInteger("errCode");
            }
            if (responseObj.containsKey("errMsg")) {
                result.message = responseObj.getString("errMsg");
            }
            if (responseObj.containsKey("data")) {
                result.data = responseObj.getString("data");
            } else if (responseObj.containsKey("datas")) {
                //兼容返回datas字段的接口
                result.data = responseObj.getString("datas");
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE){
                e.printStackTrace();
            }
        }
    }

    protected HttpResult loadFromNet(Map<String, String> header, String uploadPath,boolean isCompress) {
        // Subclass hook that may rewrite the URL before each network attempt; the default returns
        // it unchanged.
        setUrl(addSomeQueryString());
        //有些地方设置了头部，有些地方才指定需要用什么类型的头部
        if (header == null) {
            header = new HashMap<String, String>(5);
        }
        // A header map passed in by the caller gets these three entries added in place.
        header.put("clientType", ModuleCommImpl.getInstance().getClientType());
        header.put(USER_AGENT, NetWorkUtil.getDefaultConfigUserAgent());
        header.put("CpdailyStandAlone", ModuleCommImpl.getInstance().getBuildPackageType());
        // Login-bound requests get a second URL rewrite through addUserQueryString.
        if (needLogin()) {
            setUrl(addUserQueryString());
        }
        HttpResult result = null;
        int method = getMethod();
        if (method == POST) {
            result = postRequest(header);
        } else if (method == GET) {
            result = getRequest(header);
        }else if (method == UPLOAD){
           	 result = uploadRequest(header, uploadPath,isCompress);
        } else {
            result = postRequest(header);
        }

        return result;
    }

    private HttpResult uploadRequest(Map<String, String> header,String uploadFile,boolean isCompress) {
        String url = getUrl();
        // Upload sends no form arguments, only the file path.
        HttpResult result =  request(header, url,null,3,ACTION_TYPE_UPLOAD,uploadFile,isCompress);
        return result;
    }

    /**
     * 使用token方式时请求接口地址添加公参
     */
    protected String addUserQueryString() {
        String url = getUrl();
        return url;
    }

    protected boolean needLogin(){
        return false;
    }
    protected String addSomeQueryString() {
        String url = getUrl();
        return url ;
    }

    private HttpResult postRequest(Map<String, String> header) {
        String url = getUrl();
       HttpResult result =  request(header, url, mParameter,3,ACTION_TYPE_POST,null,false);
        return result;
    }

    protected HttpResult getRequest(Map<String, String> header) {
        String url = getUrl();
        HttpResult result = request(header, url, mParameter,3,ACTION_TYPE_GET,null,false);
        return  result;
    }
    protected HttpResult deleteRequest() {
        String url = getUrl();
        // Delete sends no headers or arguments; subclasses call this directly because getMethod
        // has no delete value.
        HttpResult result = request(null, url, null,3,ACTION_TYPE_DELETE,null,false);
        return  result;
    }
    /**
     * @param retrySize  网络可用情况下重试次数
     * @param uploadFilePath 上传文件使用 图片或者音频、
     * @param actionType 四种网络请求方式 get、post、delete、upload
     *
     * @param isCompress 是否压缩上传的图片
     */
    private HttpResult request(Map<String, String> headers, String url, Map<String, String> arguments, int retrySize, int actionType,String uploadFilePath,boolean isCompress) {
        // Only an IOException triggers a retry: each failure waits 100 ms and recurses with
        // retrySize minus one, so a start value of 3 allows up to four attempts before null is
        // returned. Other exceptions propagate out through load.
        try {
            if (actionType ==ACTION_TYPE_POST) {
                // Only POST also passes the subclass's extra config parameters, upload body and
                // retry count into the helper.
                return mOkHTTPHelper.post(url, headers, arguments, getOtherConfigParameter(), getUploadContent(),retrySize);
            } else if (actionType == ACTION_TYPE_GET) {
                return mOkHTTPHelper.get(url, headers, arguments);

            }else if(actionType ==ACTION_TYPE_DELETE){
                return mOkHTTPHelper.delete(url, headers, arguments, null, null,retrySize);

            } else if (actionType == ACTION_TYPE_UPLOAD){
                return mOkHTTPHelper.upload(url, headers,uploadFilePath,isCompress);
            } else {
                // An unknown action code yields null, which load treats as a failed request.
                return null;
            }
        } catch (IOException error) {
            if (retrySize >= 1) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    if (LogUtil.DEBUG_MODE){
                        e.printStackTrace();
                    }
                }
                if (LogUtil.DEBUG_MODE){
                    LogUtil.i("请求重试:" + retrySize);
                }
                return request(headers, url, arguments,retrySize-1, actionType,uploadFilePath,isCompress);
            } else {//被迫放弃
               return null;
            }
        }
    }

    protected Object parseFromJson(int code, String message, String data) {
        // Recorded before the switch so subclasses can read the final code even when the result is
        // null.
        mLastRequestCode = code;
        // Codes 200 and 0 count as success; 1202 yields null; any other code returns the message
        // string as the result.
        switch (code) {
            case NetworkErrorHolder.SUCCESS:
            case 0: {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        //处理一些特殊请求结果不是json格式
                        Object object = parseFromJsonBefore(data);
                        if (object != null) {
                            return object;
                        }
                        // With JSON parsing off, the raw data string itself becomes the result.
                        if (!mIsParseJson) {
                            return data;
                        }
                        if (mClazz != null) {
                            // mIsArray selects a List of mClazz instead of a single object.
                            if (mIsArray) {
                                return JSON.parseArray(data, mClazz);
                            } else {
                                return JSON.parseObject(data, mClazz);
                            }
                        }
                    }
                    // Reached when data is empty or no target class is set, giving subclasses a
                    // last chance to build a result.
                    return otherParseFromJson(code, message, data);
                } catch (Exception e) {
                    if (LogUtil.DEBUG_MODE){
                        LogUtil.e(e.getMessage(), e);
                    }
                    return null;
                }
            }
            case 1202:
                return null;
        }
        return message;
    }

    protected Object parseFromJsonBefore(String data) {
        return null;
    }

    protected Object otherParseFromJson(int code, String message, String data) {
        return null;
    }

    /**
     * Defaults to POST; override it for GET or UPLOAD.
     */
    protected int getMethod() {
        return POST;
    }

    protected String getUploadContent() {
        return NULL_STRING;
    }

    protected Map<String, String> getOtherConfigParameter() {
        return null;
    }

    public int mLastRequestCode;

    /**
     * Returns the netFlag from the last setNetParameter call.
     */
    protected String getCrrentNetFlag() {
        return mCurrentNetFlag;
    }

    /**
     * Close failures are swallowed and printed only in debug mode; the method returns true whether
     * or not anything was closed.
     */
    protected boolean closeIO(Closeable closeAble) {
        if (closeAble != null) {
            try {
                closeAble.close();
            } catch (IOException e) {
                if (LogUtil.DEBUG_MODE){
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
