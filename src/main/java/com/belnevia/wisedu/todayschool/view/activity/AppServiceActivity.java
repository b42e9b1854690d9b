/*
 * Hosts a single web page in a WebView and bridges it with native features: the launch URL from
 * the intent is rewritten with cached school, teacher or student ids, then loaded after cookies
 * are synced. Page code reaches the activity through a JSHook bound as "android", which can call
 * showMenu, showInput, setImgCount and finishPage. Native code calls back into the page with
 * javascript: URLs such as sayHandler, refreshMoney and onKeyboardShow. File choosers started by
 * the chrome client return here through onActivityResult. The back key walks a custom order: close
 * the comment bar, apply page-specific history rules, then go back in the WebView.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kf5.sdk.im.utils.AudioManager;
import com.kf5.sdk.system.utils.SPUtils;
import com.module.basis.ui.view.widget.WaveProgressUtil;
import com.module.basis.ui.view.widget.WaveProgressView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.utils.JumpUtils;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.alilive.live.event.RefreshEvent;
import com.belnevia.wisedu.todayschool.event.ReloadEvent;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;
import com.belnevia.wisedu.utils.CookieUtis;
import com.belnevia.wisedu.utils.KeyboardStateObserver;
import com.belnevia.wisedu.utils.MediaUtility;
import com.belnevia.wisedu.utils.OpenFileWebChromeClient;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is also the location listener, so the location client created in initIntent can
 * report to it directly.
 */
public class AppServiceActivity extends MvpActivity implements AMapLocationListener {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private ImageView ivBack;
    private WebView webView;
    private String openUrl;
    private TextView mTitle;
    private TextView mMenu;
    private RelativeLayout rootView;
    private RelativeLayout rlInput;
    private ImageView emojiButton;
    private ImageView submitButton;
    /**
     * Title cache handed to the chrome client, which may use it to fill mTitle per page.
     */
    private Map<String, String> titles = new HashMap<>();
    private EmojIconActions emojIcon;
    private EmojiconEditText emojiconEditText;
    private boolean isClassCircle=false;
    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    /**
     * History of task pages reached through task/parental_client links, used by back() as a stack;
     * contains() checks keep duplicates out.
     */
    private ArrayList<String> urlList=new ArrayList<>();
    /**
     * Lets the live parent page reload once on back before leaving; shouldOverrideUrlLoading sets
     * it true again whenever a live/houseMaster link is opened.
     */
    private boolean isFirstBack=true;
    /**
     * Kept so onDestroy can unregister the same instance from EventBus that initSetting
     * registered.
     */
    private JSHook jsHook;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: initIntent sets isClassCircle, which initView1 reads
        // to decide whether to build the comment bar. initWaveProgress must run before
        // initSetting, because the chrome client's progress callback calls setWaveProgress.
        // initData loads the URL last, once all settings are in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_service);
        initIntent();
        initView1();
        initWaveProgress();
        initSetting();
        initData();

    }

    //中间转圈layout
    private RelativeLayout waveView2;

    @Override
    protected void initWaveProgress() {
        // Container of the loading animation; closeWaveProgress hides this container rather than
        // the wave view itself.
        waveView2 = (RelativeLayout) findViewById(R.id.wave1);
        progressView = (WaveProgressView) findViewById(R.id.wpv);
        progressUtil = new WaveProgressUtil();
        progressUtil.initWaveView(progressView);
    }

    public void setWaveProgress(int progress){
        // Takes the page progress from 0 to 100 as given by onProgressChanged.
        progressUtil.setProgress(progress);
    }

    public void closeWaveProgress() {
        if (waveView2 != null) {
            waveView2.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initIntent() {
        // The intent must carry openUrl, because the contains checks below dereference it before
        // initData's null check.
        openUrl = getIntent().getStringExtra("openUrl");
        //高德地图
        if (openUrl.contains("teacher_signin")) {
            // Location starts only for teacher sign-in pages; otherwise locationClient stays null,
            // and initSetting and onDestroy test for that.
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置优先返回GPS定位结果
            locationOption.setGpsFirst(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
            //设置定位的监听
            locationClient.setLocationListener(this);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
        }
        //学圈才显示底部输入框
        isClassCircle = openUrl.contains("friend_circle");
        //校园圈传递schId参数
        if (openUrl.contains("school-webview")) {
            // 999 is passed as the fallback argument when no school id is cached; with a cached id
            // of 12, ".../school-webview" becomes ".../school-webview?schId=12".
            int schId = (int) CacheFactory.loadSpCache("school_id", int.class, 999);
            openUrl = openUrl + "?" + "schId" + "=" + schId;
        }
        //直播通知消息和首页我的直播获取schId
        if (openUrl.contains("mudu_live") || openUrl.contains("live/search_list_all")) {
            // getLiveUrl, getTaskUrl and the blocks below each append a query starting with "?",
            // so a URL that matches more than one pattern gets several query strings.
            getLiveUrl();
        }
        //任务通知列表拼接人员参数
        if (openUrl.contains("task/parental_client")) {
            // parental_client is tested first, so the parent variant is the one used even though
            // its path does not contain task/client.
            getTaskUrl(true);
        } else if (openUrl.contains("task/client")) {
            getTaskUrl(false);
        }
        //教师请假列表传递id
        if (openUrl.contains("teacher_leave_list")) {
            String teacherId = CacheFactory.loadSpCache("teacher_id", String.class, null);
            openUrl = openUrl + "?" + "teacherId" + "=" + teacherId;
        }
        //家长传递stuId,schId（推送和系统消息打开时链接里已带）
        if (openUrl.contains("student_leave_list") && !openUrl.contains("studentId=")) {
            String stuId = CacheFactory.loadSpCache("student_id", String.class, null);
            int schId = (int) CacheFactory.loadSpCache("school_id", int.class, 999);
            // Example: with student_id "s7" and school_id 12, the URL gains
            // "?studentId=s7&schId=12"; an uncached student id is appended as the text "null".
            openUrl = openUrl + "?" + "studentId" + "=" + stuId + "&" + "schId" + "=" + schId;
        }

        if (openUrl.contains("book_city/client/member")) {
            String userId = CacheFactory.loadSpCache("student_id", String.class, null);
            openUrl = openUrl + "?" + "userId" + "=" + userId;
        }

        //课后服务  家长端显示parentactivity，教师端显示teacheractivity
        if (openUrl.contains("themeActivity")) {
            // user_type "T" marks a teacher; any other value, or none, keeps the parent page.
            String main_id = CacheFactory.loadSpCache("user_type", String.class, null);
            if (!TextUtils.isEmpty(main_id) && main_id.equals("T")) {
                openUrl = openUrl.replace("parentactivity", "teacheractivity");
            }
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        // Returning true makes the base activity register this object with EventBus, which the
        // @Subscribe methods rely on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onWxpayEvent(WxpayEvent event) {
        if (event.isPay()) {
            // Below API 18 the refresh is sent with a javascript: URL; otherwise
            // evaluateJavascript is used and its returned value is ignored.
            if (Build.VERSION.SDK_INT < 18) {
                webView.loadUrl("javascript:refreshMoney()");
            } else {
                webView.evaluateJavascript("javascript:refreshMoney()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    private void getTaskUrl(boolean isParents) {
        if (isParents) {
            String stuId = CacheFactory.loadSpCache("student_id", String.class, null);
            // Parents get only stu_id, and only when a student id is cached; otherwise the URL
            // stays unchanged.
            if (stuId != null)
                openUrl = openUrl + "?" + "stu_id" + "=" + stuId;
        } else {
            int schId = (int) CacheFactory.loadSpCache("school_id", int.class, 999);
            String teaId = CacheFactory.loadSpCache("teacher_id", String.class, null);
            // The teacher query is added only when the school id is not 0 and a teacher id exists,
            // giving "?schId=12&teachId=t3" for ids 12 and t3.
            if (schId != 0 && teaId != null) {
                openUrl = openUrl + "?" + "schId" + "=" + schId + "&" + "teachId" + "=" + teaId;
            }
        }
    }

    private void getLiveUrl() {
        int schId = (int) CacheFactory.loadSpCache("school_id", int.class, 999);
        // Only -1 is treated as "no school", so the 999 fallback is still appended.
        if (schId != -1)
            openUrl = openUrl + "?" + "schId" + "=" + schId;
    }

    private void initView1() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        webView = (WebView) findViewById(R.id.wv_scroll);
        mTitle = (TextView) findViewById(R.id.tvTitle);
        mMenu = (TextView) findViewById(R.id.tv_menu);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        rlInput = (RelativeLayout) findViewById(R.id.rlInput);
        if(isClassCircle) {
            emojiButton = (ImageView) findViewById(R.id.emoji_btn);
            submitButton = (ImageView) findViewById(R.id.submit_btn);
            emojiconEditText = (EmojiconEditText) findViewById(R.id.emojicon_edit_text);
            emojIcon = new EmojIconActions(this, rootView, emojiconEditText, emojiButton);
            emojIcon = new EmojIconActions(this, rootView, emojiconEditText, emojiButton);
            emojIcon.ShowEmojIcon();
            emojiconEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                    // Action id 4 is EditorInfo.IME_ACTION_SEND, so the keyboard's send key posts
                    // the comment just as the submit button does.
                    if (actionId == 4) {
                        comment();
                        return true;
                    }
                    return false;
                }
            });
            emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
                @Override
                public void onKeyboardOpen() {
                    Log.e("Keyboard", "open");
                }

                @Override
                public void onKeyboardClose() {
                    Log.e("Keyboard", "close");
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment();
                }
            });
        }else {
            rlInput.setVisibility(View.GONE);
        }
        // Keyboard show and hide events are forwarded to every page, not only the friend circle,
        // as onKeyboardShow() and onKeyboardHide() calls in page script.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        webView.loadUrl("javascript:onKeyboardShow()");
                    }

                    @Override
                    public void onKeyboardHide() {
                        webView.loadUrl("javascript:onKeyboardHide()");
                    }
                });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Only the URL argument is used; the file is passed to an outside browser rather
                // than downloaded here.
                downloadByBrowser(s);
            }
        });
    }

    private void comment() {
        // Empty input is ignored, and the bar then stays open.
        String com = emojiconEditText.getText().toString();
        if (!TextUtils.isEmpty(com)) {
            //转义后作为JS字符串参数传递
            String escaped = com.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            webView.loadUrl("javascript:sayHandler('"+escaped+"')");
            emojiconEditText.setText("");
            // The text is cleared before hideInput; hideInput clears it again only if the bar is
            // still visible.
            hideInput();
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        if (null != locationClient) {
            // Links the location client to the WebView so the page can receive the positions it
            // gathers; this runs only for teacher sign-in pages, where initIntent created the
            // client.
            locationClient.startAssistantLocation(AppServiceActivity.this.webView);
        }
        // The custom subclass adds fullscreen video and progress handling to the file-chooser
        // client, and the same instance is kept so onActivityResult can reach its pending
        // callbacks.
        mOpenFileWebChromeClient = new CustomWebViewChromeClient(this, mTitle, titles);
        webView.setWebChromeClient(mOpenFileWebChromeClient);
        if (Build.VERSION.SDK_INT > 21) {
            // Mixed content mode is only set above API 21, so on API 21 itself the WebView default
            // applies.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        //设置将图片调整到适合webView大小
        webSettings.setUseWideViewPort(true);
        //内容缩放至适合屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        //支持 中文
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置支持缩放
        webSettings.setSupportZoom(true);
        //允许加载网络图像
        webSettings.setBlockNetworkImage(false);

        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);

        // Fixing text zoom at 100 keeps page fonts from following the system font size.
        webSettings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= 17) {
            // The bridge is added only from API 17 on; on older devices page calls to
            // window.android do nothing.
            jsHook = new JSHook(this, webView);
            // 微信支付结果(WxpayEvent)也由 JSHook 通知页面
            EventBus.getDefault().register(jsHook);
            webView.addJavascriptInterface(jsHook, "android");
        }
    }

    private void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (null != openUrl) {
            // Cookies are synced before the first loadUrl so the first request already carries
            // them.
            CookieUtis.synCookies(AppServiceActivity.this, openUrl, webView);
            webView.loadUrl(openUrl);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.e("路径：" + url);
                    // A feedback link opens the native FAQ screen and the WebView does not load
                    // it.
                    if (url.contains("feedback/")) {
                        JumpUtils.jump2FAQ(AppServiceActivity.this);
                        return true;
                    }
                    if (url.contains("task/parental_client")) {
                        if (!urlList.contains(url)) {
                            urlList.add(url);
                        }
                    }
                    //重置首次回退标记
                    if (url.contains("live/houseMaster")) {
                        isFirstBack=true;
                    }

                    if (url.contains("feedback/")) {
                        JumpUtils.jump2FAQ(AppServiceActivity.this);
                        return true;
                    }
                    if (url.contains("market/search.html")) {
                        // The search tip is shown once: a stored flag is read, and after a
                        // one-second delay the page's TipsMes() is called and the flag is set to
                        // false so later visits skip it.
                        SPUtils.getInstance(AppServiceActivity.this);
                        boolean isFirstLogin = SPUtils.getIsFirstShowDialog();
                        if (isFirstLogin) {
                            UIUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:TipsMes()");
                                    SPUtils.getInstance(AppServiceActivity.this);
                                    SPUtils.setIsFirstShowDialog(false);
                                }
                            }, 1000);
                        }
                    }
                    //判断URL，满足条件执行您的逻辑处理
                    //若不满足条件处理，会执行父类方法
                    if (url.contains("tel:")) {
                        // tel: links open the dialer with the number filled in instead of loading
                        // in the WebView.
                        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // Any other link clears the menu text before the default handling, so a new
                    // page starts with no menu until it calls showMenu again.
                    hideMenu();//跳转到新的链接时，隐藏菜单按钮
                    return super.shouldOverrideUrlLoading(view, url);
                }

                //页面开始加载时回调
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                //页面加载完成的时候就会回调
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            if(openUrl.contains("task/parental_client")){
                // Seeds the task history with the start page, so the first back from a sub page
                // has an entry to return to.
                urlList.add(openUrl);
            }
        }
    }

    /**
     * 设置右上角menu按钮
     *
     * @param menuTitle
     * @param menuAction
     */
    public void showMenu(final String menuTitle, final String menuAction, final String message) {
        // Posted to the UI thread so page code that runs on another thread can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuTitle != null) {
                    mMenu.setText(menuTitle);
                }
                // When message is "message", the menu shows an icon font glyph from assets in
                // place of the title text.
                if (message != null && message.equals("message")) {
                    Typeface fontIcon = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
                    mMenu.setTypeface(fontIcon);
                    mMenu.setText(R.string.icons);
                }
                mMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView != null) {
                            // menuAction is loaded as a URL, so pages usually pass a javascript:
                            // call for it to run in the page.
                            webView.loadUrl(menuAction);
                        }
                    }
                });
            }
        });
    }

    public void hideMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the text is cleared; the old click listener stays attached to mMenu.
                mMenu.setText("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 returns one picked file. A cancelled or failed result first answers null to
        // both the single Uri callback and the Uri array callback and clears them, so the blocks
        // below skip them.
        if (requestCode == 1) {
            if (null == mOpenFileWebChromeClient.mFilePathCallback && null == mOpenFileWebChromeClient.mFilePathCallbacks)
                return;
            if (resultCode != RESULT_OK) {
                if (null != mOpenFileWebChromeClient.mFilePathCallback) {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    mOpenFileWebChromeClient.mFilePathCallback = null;
                }
                if (null != mOpenFileWebChromeClient.mFilePathCallbacks) {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    mOpenFileWebChromeClient.mFilePathCallbacks = null;
                }
            }

            if (null != mOpenFileWebChromeClient.mFilePathCallback) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    // The content Uri is turned into a file path and back into a file Uri before
                    // it reaches the page.
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }

            if (null != mOpenFileWebChromeClient.mFilePathCallbacks) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared at the end, since a WebView file callback may be answered
            // only once.
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        }else if (requestCode == 10000) {
            // Request 10000 returns a camera shot: on success, the file the chrome client prepared
            // in mCameraFile goes back as a one-item array; otherwise null is sent.
            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                if (mOpenFileWebChromeClient.mCameraFile != null && resultCode == RESULT_OK) {
                    Uri imageUri = Uri.fromFile(mOpenFileWebChromeClient.mCameraFile);
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{imageUri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        }else if (requestCode == 2) {
            if (null == mOpenFileWebChromeClient.mFilePathCallback && null == mOpenFileWebChromeClient.mFilePathCallbacks)
                return;
            if (resultCode != RESULT_OK) {
                if (null != mOpenFileWebChromeClient.mFilePathCallback) {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    mOpenFileWebChromeClient.mFilePathCallback = null;
                }
                if (null != mOpenFileWebChromeClient.mFilePathCallbacks) {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    mOpenFileWebChromeClient.mFilePathCallbacks = null;
                }
            }

            // These early returns skip the final clearing, so with no data or an empty list any
            // callback not cleared above remains set.
            if (null == data)
                return;

            List<String> images = data.getStringArrayListExtra("select_result");
            if (images == null || images.size() == 0)
                return;

            if (null != mOpenFileWebChromeClient.mFilePathCallbacks) {
                Uri[] uris = new Uri[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    File file = new File(images.get(i));
                    Uri uri = Uri.fromFile(file);
                    uris[i] = uri;
                }
                mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(uris);
            }

            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through back() and is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Back first closes an open comment bar; only when the bar is hidden does it touch WebView
        // history.
        if(rlInput.getVisibility() == View.VISIBLE){
            hideInput();
        }else if (webView.canGoBack()) {
            if (openUrl.contains("live.lead-reading.cn/live/parent")) {
                // The first back on this live parent page reloads the start URL and returns; any
                // later back calls finish().
                if (isFirstBack) {
                    webView.loadUrl(openUrl);
                    isFirstBack = false;
                    return;
                }
                finish();
            }

            //任务
            if (openUrl.contains("task/parental_client/parental_list")) {
                // Example: with urlList [A, B, C], history is cleared, B is loaded, and the list
                // becomes [A, B]; with a single entry the activity finishes.
                if (urlList.size() > 1) {
                    webView.clearHistory();
                    webView.loadUrl(urlList.get(urlList.size() - 2));
                    urlList.remove(urlList.size() - 1);
                } else {
                    finish();
                }

            }
            // Runs for every canGoBack case, after any of the branches above that did not return.
            onWebViewGoBack();
        } else {
            finish();
        }
    }

    public void finishPage(){
        // The ReloadEvent lets other subscribers refresh before this page closes.
        EventBus.getDefault().post(new ReloadEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if(webView!=null){
            // A RefreshEvent from elsewhere in the app reloads the current page in place.
            webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jsHook != null) {
            // Matches the registration in initSetting; jsHook is null below API 17, where nothing
            // was registered.
            EventBus.getDefault().unregister(jsHook);
        }

        AudioManager.getInstance("").release();

        if (null != webView) {
            // Cache, history and form data are cleared before destroy so no page state stays
            // behind for the next page that opens.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
        }
        if (null != locationClient) {
            // Runs only when initIntent started location for a teacher sign-in page.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient.stopAssistantLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            aMapLocation.getErrorCode();
        }
    }

    public void showInput(final String toWho) {
        // hideInput and the Runnable below both go through runOnUiThread, so the reset runs before
        // the bar is shown again.
        hideInput();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rlInput.getVisibility() == View.GONE) {
                    rlInput.setVisibility(View.VISIBLE);
                    // Opening the keyboard is posted to a later pass of the main loop, after the
                    // bar has become visible, so the edit text can take focus.
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            showKeyboard(emojiconEditText,toWho);
                        }
                    }, 0L);
                }
            }
        });
    }

    public void onClassCircleFlip() {
        hideInput();
    }

    private void hideInput() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Everything here is skipped when the bar is already hidden, so calling it twice
                // does nothing more.
                if(rlInput.getVisibility() == View.VISIBLE) {
                    if(null != rlInput) {
                        emojiconEditText.setText("");
                        rlInput.setVisibility(View.GONE);
                        hideKeyboard(emojiconEditText);
                    }
                    if(null != emojIcon) {
                        emojIcon.closeEmojIcon();
                    }
                }
            }
        });
    }

    private void showKeyboard(View v,String toWho) {
        EditText editText = (EditText) v;
        // toWho becomes the hint, so the page can show whom the reply is for.
        editText.setHint(toWho);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.setFocusableInTouchMode(true);
            v.setFocusable(true);
            v.requestFocus();
            // SHOW_FORCED opens the keyboard even though focus was just set from code and not by a
            // touch.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //设置标题
    public void getWebTitle() {
        // The title comes from the current history item, which is read from a copy of the
        // back-forward list.
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        WebHistoryItem item = mWebBackForwardList.getCurrentItem();
        if (null != item) {
            String title = item.getTitle();
            mTitle.setText(title);
        }
    }

    private void onWebViewGoBack() {
        webView.goBack();
        // The title is read right after goBack() is called.
        getWebTitle();
    }

    //设置图片数量及类型
    public void setImgCount(int count, int type) {
        if (mOpenFileWebChromeClient != null) {
            // Passes the page's image count and type limits to the chrome client for its next file
            // chooser.
            mOpenFileWebChromeClient.setImgCount(count, type);
        }
    }


    /**
     * Shared layout that makes a fullscreen view fill its parent.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private FullscreenHolder fullscreenContainer;
    private WebChromeClient.CustomViewCallback callback;
    private View xCustomView;

    @SuppressWarnings("deprecation")
    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask: visible clears FLAG_FULLSCREEN, hidden sets
        // it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the choice to apps that can open web links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            // The black background covers the page behind the video.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Taking every touch keeps them from reaching the views under the fullscreen layer.
            return true;
        }
    }

    private class CustomWebViewChromeClient extends OpenFileWebChromeClient {
        public CustomWebViewChromeClient(Activity mContext, TextView mTitle, Map<String, String> webTitleMaps) {
            super(mContext, mTitle, webTitleMaps);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Only one custom view is shown at a time; a second request is answered at once with
            // onCustomViewHidden.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            getWindow().getDecorView();
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(AppServiceActivity.this);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            // The holder goes onto the window's decor view so it covers the whole screen,
            // including the title bar.
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            setStatusBarVisibility(false);
            webView.setVisibility(View.INVISIBLE);
            xCustomView = view;
            AppServiceActivity.this.callback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Returns when no custom view is shown, so a second hide call does nothing.
            if (xCustomView == null)
                return;

            setStatusBarVisibility(true);
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            xCustomView.setVisibility(View.GONE);
            // The callback saved in onShowCustomView is told the view is gone.
            if (AppServiceActivity.this.callback != null) {
                AppServiceActivity.this.callback.onCustomViewHidden();
            }
            xCustomView = null;
            webView.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }

        // 页面加载进度驱动中间的转圈，加载完成后隐藏
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setWaveProgress(newProgress);
            // Reaching 100 hides the loading layer; it is never shown again for later pages.
            if (newProgress >= 100) {
                closeWaveProgress();
            }
        }
    }

}
