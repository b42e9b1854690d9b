/*
 * Collects a feedback report (category, title, content and up to three photos) and submits it to
 * the feedback service. Tapping submit runs uploadAttachment, which validates the form and then
 * uploadImg, which uploads each picked file on its own thread. When every upload has returned a
 * URL, or when there are no files, a message goes to MyHandler, which calls submitFaq to post the
 * comma-joined URLs and the form fields through RetrofitManage. imgList and fileList are shared by
 * the grid, the photo picker and the delete callback; imgList keeps an empty-URL placeholder as
 * its last entry. The feed-type argument switches between the general form and an app-feedback
 * form with a preset category.
 */
package com.belnevia.wisedu.user.feedback;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.bigkoo.pickerview.actionsheet.AlertDialog;
import com.kf5.sdk.im.ui.BaseChatActivity;
import com.kf5.sdk.system.entity.Result;
import com.kf5.sdk.system.internet.HttpRequestCallBack;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.ticket.api.TicketAPI;
import com.kf5.sdk.ticket.entity.RequesterObj;
import com.module.basis.ui.message.MessageManager;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.UploadHelper;
import com.belnevia.wisedu.user.adapter.PublishGridAdapter;
import com.belnevia.wisedu.user.bean.MediaBean;
import com.belnevia.wisedu.user.listener.OnDelListener;
import com.belnevia.wisedu.widget.draggridview.view.DragGridView;
import com.ixsalio.http.model.AddFAQBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 意见反馈Fragment
 *
 */

public class FeedBackFragment extends MvpFragment implements View
        .OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OnDelListener {

    /**
     * Views are injected by ButterKnife from the layout returned by getLayoutId, so they can be
     * used only after the base class has bound that layout.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.kf5c_feed_back_title)
    EditText kf5cFeedBackTitle;
    @BindView(R.id.kf5c_feed_back_content)
    EditText kf5cFeedBackContent;
    @BindView(R.id.feedback_grid_view)
    DragGridView dragGridView;
    @BindView(R.id.linear_photo)
    LinearLayout linearPhoto;
    @BindView(R.id.feed_back_scrollview)
    ScrollView scrollView;
    @BindView(R.id.linear_header)
    LinearLayout linearHeader;
    @BindView(R.id.linear_feed_back_title)
    LinearLayout linearFeedBackTitle;
    @BindView(R.id.linear_feed_back_content)
    LinearLayout linearFeedBackContent;
    @BindView(R.id.feedback_radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.content_num)
    TextView contentNum;

    @BindView(R.id.other_radiobtn)
    RadioButton otherRadiobtn;
    @BindView(R.id.crash_radiobtn)
    RadioButton crashRadiobtn;
    @BindView(R.id.caton_radiobtn)
    RadioButton catonRadiobtn;
    @BindView(R.id.flash_back_radiobtn)
    RadioButton flashBackRadiobtn;

    @BindView(R.id.submit_feed_back)
    TextView submitFeedBack;
    @BindView(R.id.linear_submit_feed_back)
    LinearLayout linearSubmitFeedBack;

    @BindView(R.id.feed_back_stub)
    ViewStub feedBackStub;

    /**
     * Argument values for FEED_TYPE: APP_STATUS and REPLY_STATUS change which header rows
     * initByStatus hides; any other value leaves the full form visible.
     */
    public static final String REPLY_STATUS = "reply_status";
    public static final String APP_STATUS = "app_status";
    public static final String FEED_TYPE = "feed_type";
    public static final String COMPLETE_STATUS = "complete_status";
    /**
     * Message codes sent to MyHandler once the uploads are done for zero, one, two or three files;
     * every one of them leads to submitFaq.
     */
    private static final int NO_IMG = 103;
    private static final int ONE_IMG = 104;
    private static final int TWO_IMG = 105;
    private static final int THREE_IMG = 106;

    /**
     * Display label of the chosen problem type; empty means no type picked yet, which blocks
     * submission outside app-feedback mode and affects whether leaving asks for confirmation.
     */
    private String categoryName = "";
    /**
     * Upload URLs joined with a leading comma before each one, for example ",u1,u2"; submitFaq
     * strips the first character before sending.
     */
    private String imageUrl = "";
    /**
     * Files to upload, in the same order as the non-placeholder entries of imgList; delImg removes
     * from both lists by the same position.
     */
    List<File> fileList;
    PublishGridAdapter publishAdapter;
    /**
     * Grid data: picked images followed by one MediaBean with an empty URL that acts as the
     * add-photo slot, so new images are inserted at size() - 1.
     */
    List<MediaBean> imgList;
    private String feedType;
    private AlertDialog alertDialog;
    /**
     * Server-side category key sent to addFAQ, set together with categoryName.
     */
    private String feedbackType;
    /**
     * Uses the looper of the thread that constructs the fragment, so upload threads hand their
     * results back to that thread before submitFaq touches views; set to null in onDestroyView.
     */
    private MyHandler mHander = new MyHandler(this);

    /**
     * Creates the general form; the app keys are absent, so initByStatus reads null for appId,
     * appName and appVersion.
     */
    public static FeedBackFragment newInstance(String feedStatus) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FEED_TYPE, feedStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundle keys for the app being reported on, filled only by the four-argument newInstance.
     */
    public static final String APP_ID = "appId";
    public static final String APP_NAME = "appName";
    public static final String APP_VERSION = "appVersion";
    private String appId;
    private String appName;
    private String appVersion = "";

    /**
     * Creates a form for a specific app, storing the feed type and the app's id, name and version
     * in the arguments that initByStatus reads.
     */
    public static FeedBackFragment newInstance(String feedStatus, String appId, String apppName, String appVersion) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FEED_TYPE, feedStatus);
        bundle.putString(APP_ID, appId);
        bundle.putString(APP_NAME, apppName);
        bundle.putString(APP_VERSION, appVersion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_feed_back;
    }

    /**
     * Listeners and status handling run before the lists are created; the grid starts with only
     * the placeholder, so the add-photo box is what the user first interacts with.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initByStatus();
        fileList = new ArrayList<>();
        imgList = new ArrayList<>();
        imgList.add(new MediaBean("", false));
        publishAdapter = new PublishGridAdapter(getActivity(), this);
        // MAX_NUM is a static field of the adapter, so this sets the photo limit for the whole
        // class; the long-click check and the album pick limit both read it.
        PublishGridAdapter.MAX_NUM = 3;
        publishAdapter.setListInfo(imgList);
        dragGridView.setAdapter(publishAdapter);
    }

    /**
     * Reads the arguments once; when they are absent the fields keep their defaults and the full
     * form with the category header stays visible.
     */
    private void initByStatus() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            feedType = arguments.getString(FEED_TYPE);
            appId = arguments.getString(APP_ID);
            appName = arguments.getString(APP_NAME);
            // Bundle.getString returns null for a missing key, so the "" default of appVersion is
            // replaced by null when the one-argument factory was used.
            appVersion = arguments.getString(APP_VERSION);
            // App feedback hides the category header and presets the service category, so the
            // category check in uploadAttachment passes without a choice.
            if (TextUtils.equals(feedType, APP_STATUS)) {
                //应用反馈
                linearHeader.setVisibility(View.GONE);
                categoryName = "服务";
                feedbackType = "service";
            } else if (TextUtils.equals(feedType, REPLY_STATUS)) {
                linearHeader.setVisibility(View.GONE);
                linearFeedBackTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires every click, grid and radio event to this fragment and attaches the two text watchers.
     */
    private void initListener() {
        titleBar.setOnBackClickListener(this);
        linearPhoto.setOnClickListener(this);
        submitFeedBack.setOnClickListener(this);
        dragGridView.setOnItemClickListener(this);
        dragGridView.setOnItemLongClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // The title watcher is given the field, a limit of 15 and a message with a %d placeholder
        // for that limit.
        kf5cFeedBackTitle.addTextChangedListener(new TextWatchLimit(kf5cFeedBackTitle, 15, "标题最多%d个字哦~"));
        // The counter shows the current length in colour over a fixed 100; it starts at 0 and
        // afterTextChanged rewrites it on every edit, e.g. 37 typed characters shows 37/100.
        contentNum.setText(Html.fromHtml("<font color=#52C7CA>" + 0 + "</font>/100"));
        kf5cFeedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentNum.setText(Html.fromHtml("<font color=#52C7CA>" + s.length() + "</font>/100"));
            }
        });
    }

    /**
     * Maps the checked radio button to a display label and a request key; an unknown id leaves
     * both unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The button with id caton_radiobtn selects the account category and crash_radiobtn
            // selects system, as the code maps them.
            case R.id.caton_radiobtn:
                categoryName = "账号";
                feedbackType = "account";
                break;
            case R.id.crash_radiobtn:
                categoryName = "系统";
                feedbackType = "system";
                break;
            case R.id.flash_back_radiobtn:
                categoryName = "服务";
                feedbackType = "service";
                break;
            case R.id.other_radiobtn:
                categoryName = "其他";
                feedbackType = "other";
                break;
        }
    }

    /**
     * A tap on the placeholder (empty URL) opens the photo source sheet; a tap on a picture opens
     * the album viewer.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaBean mediaBean = (MediaBean) publishAdapter.getItem(position);
        if (mediaBean != null) {
            if (TextUtils.equals(mediaBean.url, "")) {
                initChooseSheetDialog();
            } else {
                // With only the placeholder in the list there is nothing to preview.
                if (imgList.size() <= 1) {
                    return;
                }
                // Collects only real URLs; since the placeholder is last, the grid position of a
                // picture equals its index in this list and can be passed as the start page.
                List<String> abumList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i ++) {
                    MediaBean media = imgList.get(i);
                    String url = media.url;
                    if (!TextUtils.isEmpty(url)) {
                        abumList.add(url);
                    }
                }
                PhotoActivity.openPhotoAlbum(getActivity(), abumList, null, position, false);
            }
        }
    }

    /**
     * The last position is the placeholder, so it consumes the long click without starting a drag.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == imgList.size() - 1) {
            return true;
        } else {
            // A size of MAX_NUM + 1 means three pictures plus the placeholder, e.g. 4 entries;
            // only then is every cell allowed to drag, otherwise the drag view is told not all
            // cells can move.
            if (imgList.size() == PublishGridAdapter.MAX_NUM + 1) {
                dragGridView.setAllCanDrag(true);
            } else {
                dragGridView.setAllCanDrag(false);
            }
            dragGridView.startDrag(position);
        }
        return true;
    }

    /**
     * Called from the adapter's delete control; negative positions and the placeholder are
     * ignored.
     */
    @Override
    public void delImg(int position) {
        if (position < 0) {
            return;
        }
        MediaBean mediaBean = imgList.get(position);
        if (mediaBean != null) {
            String url = mediaBean.url;
            if (TextUtils.isEmpty(url)) {
                return;
            } else {
                // imgList is trimmed by object and fileList by index, relying on both lists
                // sharing the same order.
                imgList.remove(mediaBean);
                fileList.remove(position);
                publishAdapter.setListInfo(imgList);
                // A size of 1 means only the placeholder remains, so the empty add-photo box
                // replaces the grid.
                if (imgList.size() == 1) {
                    linearPhoto.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 创建工单
     *
     */
    private void createTicket(Map<String, String> uploadIds) {
        if (!TextUtils.equals(feedType, APP_STATUS) && TextUtils.isEmpty(categoryName)) {
            alertWarn("问题类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(kf5cFeedBackTitle.getText())) {
            alertWarn("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(kf5cFeedBackContent.getText())) {
            alertWarn("问题不能为空");
            return;
        }
        MessageManager.showProgressDialog("正在提交");
        if (uploadIds == null) {
            //当无附件时传
            uploadIds = new HashMap<>();
        }
        uploadIds.put("title", kf5cFeedBackTitle.getText().toString());
        uploadIds.put("content", kf5cFeedBackContent.getText().toString());
        try {
            JSONArray jsonArray = BaseChatActivity.getCustomParams(true);
            JSONObject jsonObjt = new JSONObject();
            jsonObjt.put("name", "field_1006421");//问题类型
            jsonObjt.put("value", categoryName);
            jsonArray.put(jsonObjt);
            JSONObject fromObj = new JSONObject();
            fromObj.put("name", "field_1006356");//咨询来源
            fromObj.put("value", TextUtils.equals(feedType, APP_STATUS) ? "应用反馈" : "帮助与反馈");
            jsonArray.put(fromObj);
            if (TextUtils.equals(feedType, APP_STATUS)) {
                JSONObject applicationObj = new JSONObject();
                applicationObj.put("name", "field_1006410");//应用
                applicationObj.put("value", appName + " (" + appId + ")【" + appVersion + "】");
                jsonArray.put(applicationObj);
            }
            uploadIds.put("custom_fields", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        TicketAPI.getInstance().createTicket(uploadIds, new HttpRequestCallBack() {
            @Override
            public void onSuccess(final String result) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.closeProgressDialog();
                        try {
                            Result<RequesterObj> responseResult = Result.fromJson(result, RequesterObj.class);
                            if (result != null) {
                                //获取是否提交成功的错误码
                                int code = responseResult.getCode();
                                if (code == 0) {
                                    scrollView.setVisibility(View.GONE);
                                    linearSubmitFeedBack.setVisibility(View.GONE);
                                    categoryName = "";
                                    kf5cFeedBackTitle.setText("");
                                    kf5cFeedBackContent.setText("");
                                    feedBackStub.inflate();

                                    TextView textView = (TextView) feedBackStub.findViewById(R.id.commit_sucess);
                                    textView.getPaint().setFakeBoldText(true);
                                } else {
                                    alertWarn(responseResult.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.closeProgressDialog();
                        alertWarn("提交失败");
                    }
                });
            }
        });
    }

    /**
     * 上传附件
     *
     */
    private void uploadAttachment() {
        // Runs the same validation order as the form requires: category (skipped for app
        // feedback), then title, then content, each stopping with a warning before any network
        // work starts.
        if (!TextUtils.equals(feedType, APP_STATUS) && TextUtils.isEmpty(categoryName)) {
            alertWarn("问题类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(kf5cFeedBackTitle.getText())) {
            alertWarn("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(kf5cFeedBackContent.getText())) {
            alertWarn("问题不能为空");
            return;
        }
        // The progress dialog is shown before the size check, so each early return after this
        // point must close it again.
        MessageManager.showProgressDialog("正在提交");

        //有图片需要上传
        for (File file : fileList) {
            // Integer division truncates to whole megabytes, so a file is rejected only from 11 MB
            // up; e.g. 11,534,336 bytes gives 11264 KB, then 11 MB, and fails, while a 10.9 MB
            // file gives 10 and passes.
            long length = file.length() / 1024 / 1024;
            if (length > 10) {
                alertWarn("图片大小不能超过10M");
                MessageManager.closeProgressDialog();
                return;
            }
        }
        // Submission continues asynchronously; uploadImg ends with submitFaq via the handler or
        // with an error message.
        uploadImg();
    }

    /**
     * 提交反馈内容
     */
    private void submitFaq() {
        // Sends the trimmed title and content, the platform name, the joined image URLs, the
        // current user id, the feedback key and the school id.
        LogUtil.e("开始提交内容");
        String title = kf5cFeedBackTitle.getText().toString().trim();
        String content = kf5cFeedBackContent.getText().toString().trim();
        String userId = SystemManager.getInstance().getUserId();
        // Falls back to 999 when no school id is cached.
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        // Removes the leading comma added by uploadImg, e.g. ",u1,u2" becomes "u1,u2"; with no
        // uploads the string stays empty.
        if (!imageUrl.equals("")){
            imageUrl = imageUrl.substring(1,(imageUrl.length()));
        }
        LogUtil.e("上传的imgUrl2:" + imageUrl);
        RetrofitManage.getInstance().addFAQ(title, content, "Android", imageUrl, userId, feedbackType,schId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<AddFAQBean>() {
                    // On success the server message was already shown by onNext; the URL buffer is
                    // cleared and the hosting activity closes.
                    @Override
                    public void onCompleted() {
                        imageUrl = "";
                        MessageManager.closeProgressDialog();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        imageUrl = "";
                        MessageManager.closeProgressDialog();
                        alertWarn("请求出错");
                    }

                    @Override
                    public void onNext(AddFAQBean addFAQBean) {
                        LogUtil.e("提交完毕：" + addFAQBean.getMsg());
                        ToastUtil.showToast(getActivity(), addFAQBean.getMsg());
                    }
                });
    }

    /**
     * 上传服务器图片
     */
    private void uploadImg() {
        // Each upload runs on its own thread and finishes in any order, so this single-slot array
        // only counts URLs that came back non-null. A failed upload never reaches the count, so no
        // message is sent and the submission does not start; onError closes the progress dialog.
        final int[] times = {0};
        // 上次上传失败后重新提交时，地址从头累加
        imageUrl = "";
        // With no attachments the handler is messaged directly, so submitFaq still runs on the
        // handler's thread just as it does after uploads.
        if (fileList.size() == 0) {
            Message message = new Message();
            message.what = NO_IMG;
            mHander.sendMessage(message);
            return;
        }
        // One thread per file, up to three, each with its own UploadHelper.
        for (int i = 0; i < fileList.size(); i++) {
            final File file = fileList.get(i);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UploadHelper uploadHelper = new UploadHelper();
                    uploadHelper.upload(file, new UploadHelper.OnUploadListener() {
                        @Override
                        public void onFinish(String url) {
                            if (url != null) {
                                times[0]++;
                                // For a single file the buffer is assigned rather than appended,
                                // giving ",url"; for two or three files each URL is appended in
                                // the order uploads finish, not the order picked.
                                if (fileList.size() == 1) {
                                    imageUrl = "," + url;
                                    // The message is sent only when the count reaches the number
                                    // of files, e.g. the second success of two, so submitFaq runs
                                    // once after all URLs are in imageUrl.
                                    if (times[0] == 1) {
                                        Message message = new Message();
                                        message.what = ONE_IMG;
                                        if (mHander != null) mHander.sendMessage(message);
                                    }
                                } else if (fileList.size() == 2) {
                                    imageUrl += "," + url;
                                    if (times[0] == 2) {
                                        Message message = new Message();
                                        message.what = TWO_IMG;
                                        if (mHander != null) mHander.sendMessage(message);
                                    }
                                } else if (fileList.size() == 3) {
                                    imageUrl += "," + url;
                                    if (times[0] == 3) {
                                        Message message = new Message();
                                        message.what = THREE_IMG;
                                        if (mHander != null) mHander.sendMessage(message);
                                    }
                                }
                                LogUtil.e("imageUrl1:" + imageUrl);
                            }
                        }

                        @Override
                        public void onError() {
                            // 任一图片上传失败即放弃提交，关闭进度框并提示
                            if (mHander != null) {
                                // Posting to the handler moves the dialog and warning onto the
                                // handler's thread, because this callback may arrive on an upload
                                // thread.
                                mHander.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageManager.closeProgressDialog();
                                        alertWarn("图片上传失败");
                                    }
                                });
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Receives upload-completion codes on the handler's looper and turns each of them into a
     * submitFaq call on the enclosing fragment.
     */
    class MyHandler extends Handler {
        private final WeakReference<FeedBackFragment> weakReference;

        public MyHandler(FeedBackFragment activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null) {
                // NO_IMG, ONE_IMG, TWO_IMG and THREE_IMG all start submission; any other code is
                // ignored.
                switch (msg.what) {
                    case NO_IMG:
                        submitFaq();
                        break;
                    case ONE_IMG:
                        submitFaq();
                        break;
                    case TWO_IMG:
                        submitFaq();
                        break;
                    case THREE_IMG:
                        submitFaq();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Offers camera or album; each option first requests its permission group and only on grant
     * opens the picker, whose result goes to operationImage.
     */
    private void initChooseSheetDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        dialog.setTitle("选择");
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // The camera fills this one-slot list with the taken
                                        // photo's path before the runnable runs.
                                        final List<String> images = new ArrayList<>(1);
                                        PageHelper.openCamera(images, new Runnable() {
                                            @Override
                                            public void run() {
                                                operationImage(images);
                                            }
                                        });
                                    }
                                }, new PermissionHelper.OnPermissionDeniedListener() {
                                    @Override
                                    public void onPermissionDenied() {

                                    }
                                }, true, "相机",
                                new String[]{Manifest.permission_group.CAMERA});
                    }
                });

        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // Remaining slots are the limit minus current pictures:
                                        // imgList includes the placeholder, so with one picture
                                        // the size is 2 and 3 - 2 + 1 = 2 more can be picked.
                                        final int limitNum = PublishGridAdapter.MAX_NUM - imgList.size() + 1;
                                        final List<String> images = new ArrayList<>(limitNum);
                                        PageHelper.openAblum(false, limitNum, images, new Runnable() {
                                            @Override
                                            public void run() {
                                                operationImage(images);
                                            }
                                        });
                                    }
                                }, new PermissionHelper.OnPermissionDeniedListener() {
                                    @Override
                                    public void onPermissionDenied() {

                                    }
                                }, true, "相册访问",
                                new String[]{Manifest.permission_group.STORAGE});
                    }
                });
        dialog.show();
    }

    /**
     * Merges picked paths into the grid; a null or empty result leaves everything unchanged.
     */
    private void operationImage(List<String> images) {
        if (ListUtils.isEmpty(images)) {
            return;
        }
        if (images.size() == 1) {
            String s = images.get(0);
            MediaBean mediaBean = new MediaBean(s, false);
            // Both branches insert before the placeholder so it stays the last entry.
            imgList.add(imgList.size() - 1, mediaBean);
        } else if (images.size() > 1) {
            List<MediaBean> list = new ArrayList<>();
            for (String image : images) {
                MediaBean mediaBean = new MediaBean(image, false);
                list.add(mediaBean);
            }
            imgList.addAll(imgList.size() - 1, list);
        }

        // Only paths that exist on disk become upload files.
        for (String path : images) {
            File file = new File(path);
            if (file.exists()) {
                fileList.add(file);
            }
        }
        // Shows the add-photo box when only the placeholder is left and the grid otherwise, then
        // refreshes the adapter with the updated list.
        if (imgList.size() == 1) {
            linearPhoto.setVisibility(View.VISIBLE);
            dragGridView.setVisibility(View.GONE);
        } else {
            linearPhoto.setVisibility(View.GONE);
            dragGridView.setVisibility(View.VISIBLE);
        }
        publishAdapter.setListInfo(imgList);
    }

    /**
     * Routes the back button, the empty photo box and the submit button; other ids fall through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                editAlertDialog();
                break;
            case R.id.linear_photo:
                initChooseSheetDialog();
                break;
            case R.id.submit_feed_back:
                uploadAttachment();
                break;
        }
    }

    /**
     * Leaves at once when nothing was entered; otherwise asks for confirmation. In app-feedback
     * mode categoryName is preset, so the question appears even with both text fields empty.
     */
    public void editAlertDialog() {
        if (TextUtils.isEmpty(categoryName) &&
                TextUtils.isEmpty(kf5cFeedBackTitle.getText()) &&
                TextUtils.isEmpty(kf5cFeedBackContent.getText())) {
            getActivity().finish();
        } else {
            // The dialog is built on first use and reused on later back presses.
            if (alertDialog == null) {
                alertDialog = new AlertDialog(getActivity());
                alertDialog.builder();
                alertDialog.setTitle("取消反馈？");
                alertDialog.setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the positive button closes the screen; the negative button's
                        // listener does nothing itself.
                        getActivity().finish();
                    }
                });

                alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                //设置点击外部是否取消，true：能够取消
                alertDialog.setCancelable(false);
            }
            alertDialog.show();
        }
    }

    /**
     * Runs when the view is torn down, which can happen while uploads or the FAQ request are still
     * running.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHander != null) {
            // Messages are removed here and the handler is set to null, so a late upload callback
            // checks for null before calling sendMessage.
            mHander.removeCallbacksAndMessages(this);
            mHander = null;
        }
    }
}
