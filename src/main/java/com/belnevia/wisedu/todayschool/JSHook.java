/*
 * Bridges JavaScript running in a WebView to native Android features. The page calls the
 * @JavascriptInterface methods to preview images, enter live rooms, drive the hosting activity's
 * menu and input UI, record and upload audio, read the token and device id, and start Alipay or
 * WeChat payments. Blocking work, namely the Alipay pay task and the audio upload, runs on a new
 * thread and posts its outcome as a Message to mHandler, which switches on the message code and
 * calls back into the page with loadUrl or evaluateJavascript. A successful Alipay result (via the
 * handler) or WxpayEvent (via the EventBus-annotated OnWXpaySuccess) ends in refreshAfterPay. Many
 * calls act only when the hosting Activity is an AppServiceActivity and otherwise do nothing.
 */
package com.belnevia.wisedu.todayschool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.alipay.sdk.app.PayTask;
import com.kf5.sdk.im.utils.AudioManager;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.widget.utils.DeviceUtil;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.widget.utils.permission.PermissionUtils;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.plus.utils.LoginV5Helper;
import com.belnevia.wisedu.todayschool.alilive.live.util.AliLiveUtil;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.pay.PayResult;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.user.utils.Goto;
import com.ixsalio.http.model.AlipayBean;
import com.ixsalio.http.model.WxPayBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 此类用于h5与native交互
 */
public class JSHook {

    /**
     * Directory that AudioManager is given for recordings, built once at class load from the
     * external storage root and ending in a separator so file names can be appended, giving
     * "<root>/AUDIO_RECORD/".
     */
    public static final String AUDIO_SAVE_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "AUDIO_RECORD" + File.separator;

    /**
     * Message code for the upload result; the Alipay result uses 1001 inline, so the two codes
     * must stay distinct for the switch in handleMessage.
     */
    private static final int UPLOAD_AUDIO_RECORD = 1002;

    /**
     * Created and shown by uplaodRecord and dismissed by the upload listener; each new upload
     * replaces the previous instance.
     */
    private ProgressDialog progressDialog;

    /**
     * Name of the manifest meta-data entry that holds the WeChat app id, not the id itself.
     */
    private static final String WX_APPID = "wx_appid";

    /**
     * Hosting activity, used to start intents, show toasts and dialogs, hop onto the UI thread,
     * and in instanceof checks that decide which calls are forwarded.
     */
    private final Activity mContext;
    private final WebView mWebview;

    public JSHook(Activity context, WebView webview) {
        mContext = context;
        mWebview = webview;
    }

    /**
     * Receives results posted by the pay and upload worker threads and turns them into script
     * calls on the page; messages with any other code fall through the switch and are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001: {
                    // msg.obj is the Map returned by PayTask.payV2 in payAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // refreshAfterPay runs first, so the page receives jump() before
                        // refreshMoney().
                        refreshAfterPay();
                        // evaluateJavascript exists only from KITKAT on, so older systems run the
                        // script through loadUrl; on newer ones the returned value is discarded by
                        // the empty callback.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebview.loadUrl("javascript:refreshMoney()");
                        } else {
                            mWebview.evaluateJavascript("javascript:refreshMoney()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case UPLOAD_AUDIO_RECORD: {
                    // url is whatever UploadHelper.upload returned; null makes the page run
                    // getRecordError(), any other value is handed to getRecordFile as a
                    // single-quoted string argument.
                    String url = (String) msg.obj;
                    if (url == null) {
                        mWebview.loadUrl("javascript:getRecordError()");
                    } else {
                        mWebview.loadUrl("javascript:getRecordFile('" + url + "')");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 调用一次相册
     * 预览
     */
    @JavascriptInterface
    public void openImage(String img) {
        // A null or empty string opens nothing; the single image is shown at index 0 in the
        // foreground activity, which need not be mContext.
        if (StringUtil.isNotEmpty(img)) {
            PhotoActivity.openPhotoAlbum(BaseActivity.getForegroundActivity(), new String[]{img}, null, 0);
        }
    }

    /**
     * @param selectIndex 打开第几张图片
     * @param img         所有的图
     *                    预览图片
     */
    @JavascriptInterface
    public void openImage(int selectIndex, String[] img) {
        // Only an empty array is skipped; selectIndex is passed through unchanged as the starting
        // position.
        if (!(img.length <= 0)) {
            PhotoActivity.openPhotoAlbum(BaseActivity.getForegroundActivity(), img, null, selectIndex);
        }
    }

    /**
     * 课堂直播
     */
    @JavascriptInterface
    public void openRtsRoom(String channelId,
                            String roomId, String roomName, String creator, int viewType, String courseId
            , String playback, String liveTime, int asrSwitch, String canvasId, String roomToken) {
        // The login check applies only inside HomeActivity: a logged-out user there may still
        // continue when playback is exactly "1", while elsewhere control goes straight to the user
        // id checks.
        if (mContext instanceof HomeActivity) {
            boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
            if (!isLogin && !playback.equals("1")) {
                ToastUtil.showToast(mContext, "请先登录，再观看直播");
                return;
            }
        }
        // Three outcomes: an empty id only shows a toast; any id other than "guest" logs in and
        // enters the room; "guest" enters only when viewType is 2 or 3 and playback ends with "1",
        // using "guest" plus the current milliseconds as a one-off id, e.g. "guest123456", and any
        // other guest case does nothing.
        String uid = CacheFactory.loadSpCache("user_id", String.class, null);
        if (TextUtils.isEmpty(uid)) {
            ToastUtil.showToast(mContext, "未获取到userId");
        } else if (!uid.equals("guest")) {
            LCHelper.loginLC(uid);
            AliLiveUtil.enterRoom(mContext, channelId, roomId, roomName, creator, viewType, courseId, uid, playback, canvasId, roomToken, liveTime, asrSwitch);
        } else if (uid.equals("guest") && (viewType == 2 || viewType == 3) && playback.endsWith("1")) {  // 游客且正在直播以及观看回放
            uid = uid + System.currentTimeMillis();
            LCHelper.loginLC(uid);
            AliLiveUtil.enterRoom(mContext, channelId, roomId, roomName, creator, viewType, courseId, uid, playback, canvasId, roomToken, liveTime, asrSwitch);
        }
    }

    /**
     * 显示右上角菜单：menuTitle 菜单文字，menuAction 点击时加载的地址，message 为 "message" 时显示消息图标
     */
    @JavascriptInterface
    public void showMenu(String menuTitle, String menuAction, String message) {
        // Full form: the page supplies message itself, which per the comment above shows the
        // message icon when it equals "message".
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).showMenu(menuTitle, menuAction, message);
        }
    }

    /**
     * Overload for pages that omit the third argument; passes an empty string, which is not
     * "message".
     */
    @JavascriptInterface
    public void showMenu(String menuTitle, String menuAction) {
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).showMenu(menuTitle, menuAction, "");
        }
    }

    /**
     * 隐藏标题
     */
    @JavascriptInterface
    public void hideMenu() {
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).hideMenu();
        }
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void call(long phone) {
        // The number arrives as a long, so the tel: URI uses its plain decimal digits, e.g.
        // 4008001234 gives "tel:4008001234"; ACTION_DIAL opens the dialer with the number filled
        // in rather than placing the call.
        String telphone = String.valueOf(phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
        mContext.startActivity(intent);
    }

    /**
     * 打开web页面
     */
    @JavascriptInterface
    public void jumpWebPage(String url) {
        // A null or empty URL is ignored; otherwise a new AppServiceActivity is started with the
        // URL in the "openUrl" extra.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, AppServiceActivity.class);
        intent.putExtra("openUrl", url);
        mContext.startActivity(intent);
    }

    /**
     * 打开登录界面
     */
    @JavascriptInterface
    public void login() {
        //退出本校的登录信息，恢复到未登录状态
        SystemManager.getInstance().logout();
        // After the logout, only the hosting page is finished; what appears next is decided by the
        // activity back stack.
        mContext.finish();
    }

    /**
     * 请求录音权限
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord() {
        // Bridge methods are invoked off the UI thread, so the permission check, request dialog
        // and recorder start are moved onto it.
        mContext.runOnUiThread(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                int res;
                //校验是否已具有录音权限
                res = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                // With the permission already granted recording is prepared at once; otherwise a
                // rationale dialog and the system request run first, and recording starts only in
                // onGranted.
                if (res == PackageManager.PERMISSION_GRANTED) {
                    AudioManager.getInstance(AUDIO_SAVE_DIR).prepareAudio();
                } else {
                    PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                            .rationale(new PermissionUtils.OnRationaleListener() {
                                @Override
                                public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                    PermissionHelper.showRationaleDialog(
                                            shouldRequest, "录音"
                                            , null);
                                }
                            })
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    AudioManager.getInstance(AUDIO_SAVE_DIR).prepareAudio();
                                }

                                // Denial is not reported to the page, so a refused permission
                                // leaves the page without any callback.
                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                }
                            })
                            .request();
                }
            }
        });
    }

    /**
     * 停止录音
     */
    @JavascriptInterface
    public void stopRecord() {
        // release runs before getCurrentFilePath is read, and the path it returns is what gets
        // uploaded.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance(AUDIO_SAVE_DIR).release();
                uplaodRecord(AudioManager.getInstance(AUDIO_SAVE_DIR).getCurrentFilePath());
            }
        });
    }

    /**
     * @param filePath 上传语音文件
     */
    private void uplaodRecord(String filePath) {
        // Without a path nothing is uploaded and the page receives neither getRecordFile nor
        // getRecordError.
        if (!StringUtil.isNotEmpty(filePath)) {
            return;
        }
        // When offline, a toast is shown before any dialog is created, and the page again gets no
        // callback.
        if (!NetWorkUtil.isNetWorkAvailable()) {
            ToastUtil.showToast(mContext, "网络不可用");
            return;
        }
        progressDialog = new ProgressDialog(mContext);
        // Not cancellable, so the dialog stays up until the upload listener dismisses it on finish
        // or error.
        progressDialog.setCancelAble(false);
        progressDialog.setContent("上传录音中");
        progressDialog.show();

        final File file = new File(filePath);
        // helper.upload returns the URL directly, so the upload is run on a plain worker thread;
        // the listener only closes the dialog and the result travels separately through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadHelper helper = new UploadHelper();
                String url = helper.upload(file, new UploadHelper.OnUploadListener() {
                    @Override
                    public void onFinish(String imgPath) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
                // Posted whether or not the upload succeeded; a null url reaches handleMessage and
                // becomes getRecordError().
                Message msg = Message.obtain();
                msg.what = UPLOAD_AUDIO_RECORD;
                msg.obj = url;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 关闭当前webview页面
     */
    @JavascriptInterface
    public void finishPage() {
        // Closing goes through the UI thread and only happens inside an AppServiceActivity.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext instanceof AppServiceActivity) {
                    ((AppServiceActivity) mContext).finishPage();
                }
            }
        });
    }

    /**
     * @param userId  用户id
     * @param schId   学校id
     * @param type    入驻类型
     * @param payCash 总付款
     *                支付宝支付
     */
    @JavascriptInterface
    public void aliPay(String userId, String schId, String type, String payCash) {
        // The server creates the order; with return code 1 the order string from
        // getData().getHtml() is handed to payAlipay, while other codes do nothing and errors are
        // only logged, so the page hears nothing in either case.
        RetrofitManage.getInstance().alipay(userId, schId, type, payCash)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<AlipayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        if (alipayBean.getReturnCode() == 1) {
                            String orderInfo = alipayBean.getData().getHtml();
                            payAlipay(orderInfo);
                        }
                    }

                });
    }

    /**
     * @param userId  用户id
     * @param schId   学校id
     * @param orderNo 订单id
     *                预约支付
     */
    @JavascriptInterface
    public void aliPayBook(String userId, String schId, String orderNo) {
        // Same flow as aliPay, but the order is identified by an existing order number instead of
        // a type and amount.
        RetrofitManage.getInstance().alipayBook(userId, schId, orderNo)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<AlipayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        if (alipayBean.getReturnCode() == 1) {
                            String orderInfo = alipayBean.getData().getHtml();
                            payAlipay(orderInfo);
                        }
                    }
                });
    }

    /**
     * @param userId   用户id
     * @param schId    学校id
     * @param courseId 项目id
     * @param payCash  缴费金额
     *                 缴费
     */
    @JavascriptInterface
    public void aliPayJiaofei(String userId, String schId, String courseId, String payCash) {
        // Same flow as aliPay for a course fee, keyed by courseId and amount.
        RetrofitManage.getInstance().alipayJiaofei(userId, schId, courseId, payCash)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<AlipayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        if (alipayBean.getReturnCode() == 1) {
                            String orderInfo = alipayBean.getData().getHtml();
                            payAlipay(orderInfo);
                        }
                    }
                });
    }

    /**
     * 微信支付回调
     *
     * @param wxpayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnWXpaySuccess(WxpayEvent wxpayEvent) {
        // Only events reporting a completed payment refresh the page; failed or cancelled ones are
        // dropped.
        if (wxpayEvent.isPay()) {
            refreshAfterPay();
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void payAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns its result map, so it must not run on the
        // caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is posted with code 1001 and decoded by the first case in
                // mHandler.
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     * *
     *
     * @param userId  用户id
     * @param schId   学校id
     * @param type    缴费类型
     * @param payCash 缴费金额
     */
    @JavascriptInterface
    public void wechatPay(String userId, String schId, String type, String payCash) {
        // The app id comes from manifest meta-data; when it is absent or empty the user only sees
        // a toast and no order is requested.
        String appId = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showToast(mContext, "微信支付暂未开通");
        } else {
            // The same app id is registered with the WeChat API and sent to the server, so the
            // prepay order and the client app agree.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            msgApi.registerApp(appId);
            RetrofitManage.getInstance().wxpay(userId, schId, type, payCash, appId)
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new Subscriber<WxPayBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WxPayBean wxPayBean) {
                            // With return code 1 every PayReq field is copied from the server data
                            // and sendReq hands it to WeChat; the outcome comes back later as a
                            // WxpayEvent. Other codes and errors are ignored without notice.
                            if (wxPayBean.getReturnCode() == 1) {
                                WxPayBean.DataBean result = wxPayBean.getData();
                                PayReq req = new PayReq();
                                req.appId = result.getAppid();
                                req.partnerId = result.getPartnerid();
                                req.prepayId = result.getPrepayid();
                                req.packageValue = result.getPackageX();
                                req.nonceStr = result.getNoncestr();
                                req.timeStamp = result.getTimestamp();
                                req.sign = result.getSign();
                                msgApi.sendReq(req);
                            }
                        }
                    });
        }
    }

    /**
     * @param userId   微信支付 缴费
     * @param schId    学校id
     * @param courseId 项目id
     * @param payCash  支付金额
     */
    @JavascriptInterface
    public void wechatPayJiaofei(String userId, String schId, String courseId, String payCash) {
        // Same flow as wechatPay for a course fee, keyed by courseId.
        String appId = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showToast(mContext, "微信支付暂未开通");
        } else {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            msgApi.registerApp(appId);
            RetrofitManage.getInstance().wxpayJiaofei(userId, schId, courseId, payCash, appId)
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new Subscriber<WxPayBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WxPayBean wxPayBean) {
                            if (wxPayBean.getReturnCode() == 1) {
                                WxPayBean.DataBean result = wxPayBean.getData();
                                PayReq req = new PayReq();
                                req.appId = result.getAppid();
                                req.partnerId = result.getPartnerid();
                                req.prepayId = result.getPrepayid();
                                req.packageValue = result.getPackageX();
                                req.nonceStr = result.getNoncestr();
                                req.timeStamp = result.getTimestamp();
                                req.sign = result.getSign();
                                msgApi.sendReq(req);
                            }
                        }
                    });
        }
    }

    /**
     * @param userId  微信预约支付
     * @param schId   学校id
     * @param orderNo 订单id
     */
    @JavascriptInterface
    public void wechatPayBook(String userId, String schId, String orderNo) {
        String appId = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showToast(mContext, "微信支付暂未开通");
        } else {
            // Unlike the other two WeChat calls, the app id is given to createWXAPI as well as to
            // registerApp.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, appId);
            msgApi.registerApp(appId);
            RetrofitManage.getInstance().wxpayBook(userId, schId, orderNo, appId)
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new Subscriber<WxPayBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WxPayBean wxPayBean) {
                            if (wxPayBean.getReturnCode() == 1) {
                                WxPayBean.DataBean result = wxPayBean.getData();
                                PayReq req = new PayReq();
                                req.appId = result.getAppid();
                                req.partnerId = result.getPartnerid();
                                req.prepayId = result.getPrepayid();
                                req.packageValue = result.getPackageX();
                                req.nonceStr = result.getNoncestr();
                                req.timeStamp = result.getTimestamp();
                                req.sign = result.getSign();
                                msgApi.sendReq(req);
                            }
                        }
                    });
        }
    }

    /**
     * 弹出输入框
     */
    @JavascriptInterface
    public void showInput(String toWhom) {
        // toWhom is forwarded unchanged to the activity's input box.
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).showInput(toWhom);
        }
    }

    /**
     * 班级圈翻转
     */
    @JavascriptInterface
    public void onClassCircleFlip() {
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).onClassCircleFlip();
        }
    }

    /**
     * 首页nav中打开h5
     */
    @JavascriptInterface
    public void openUrlFromHome(String route) {
        // An empty route is ignored; otherwise Goto opens it as an app service page.
        if (!TextUtils.isEmpty(route)) {
            Goto.gotoAppService(mContext, route);
        }
    }

    /**
     * @return token
     */
    @JavascriptInterface
    public String getToken() {
        // Stays empty when no cookie is stored or no segment contains "token".
        String token = "";
        String cookie = SPCacheUtil.getString("cookie", null);
        if (TextUtils.isEmpty(cookie)) {
            return token;
        }
        // Each ";"-separated segment containing "token" overwrites the result, so the last match
        // wins; it is trimmed and its first six characters are dropped, e.g. " token=abc123"
        // becomes "abc123".
        String[] cookieArray = cookie.split(";");
        for (int i = 0; i < cookieArray.length; i++) {
            String cookieInfo = cookieArray[i];
            if (cookieInfo.contains("token")) {
                // 去掉 "token=" 前缀(分号后可能带空格)
                token = cookieInfo.trim().substring(6);
            }
        }
        return token;
    }

    /**
     * 获取当前schoolId
     */
    @JavascriptInterface
    public int getSchoolId() {
        // Returns the same constant on every call, independent of any stored session data.
        return 999;
    }

    /**
     * 切换身份
     */
    @JavascriptInterface
    public void changeIdentity() {
        // Opens the identity switch screen and then closes the current page.
        LoginV5Helper.jump2SwitchIdentity(mContext);
        mContext.finish();
    }

    /**
     *
     * @param type   						（1:拍照,2:相册,5:拍照+文件,6:相册+文件,7:拍照+相册+文件,8:自定义图片）
     * @param imageCount        			如果为自定义图片imageCount表示自定义图片的数量
     */
    @JavascriptInterface
    public void setImgCount(int type, int imageCount) {
        // The arguments arrive as (type, imageCount) but the activity takes them in the order
        // (imageCount, type).
        if (mContext instanceof AppServiceActivity) {
            ((AppServiceActivity) mContext).setImgCount(imageCount, type);
        }
    }

    /**
     *
     * @return  设备id
     */
    @JavascriptInterface
    public String getDevice() {
        // Serial read through DeviceUtil for the hosting activity, returned to the page as a
        // string.
        String device = DeviceUtil.getDeviceSn(mContext);
        return device;
    }

    /**
     * 支付完成后通知H5页面刷新
     */
    private void refreshAfterPay() {
        // Runs the page's jump() function; called after an Alipay "9000" result and after a
        // successful WxpayEvent.
        mWebview.loadUrl("javascript:jump()");
    }

    /**
     * 已有录音权限时启动录音
     */
    private void reqAudioRecord() {
        int res;
        res = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        if (res == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        }
    }


}
