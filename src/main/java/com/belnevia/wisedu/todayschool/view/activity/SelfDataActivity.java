/*
 * Shows one user's profile (names, number, school, class, grade, head and background pictures),
 * lets another user follow or unfollow that profile, and lets the owner replace their own head or
 * background picture. onCreate reads the intent extras, binds the views, then asks the server for
 * the profile and, for visitors, the follow state. A new picture goes from an action sheet to the
 * camera or gallery, then to a crop step in onActivityResult, then to an upload on a background
 * thread. The resulting URL returns to the main thread through NoLeakHandler, which saves it with
 * updateHead or updateBg. changeHead and changeBg carry which picture is being replaced from the
 * click to the crop result, and progressDialog is shared by the upload and the server update.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.bumptech.glide.Glide;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.UploadHelper;
import com.belnevia.wisedu.todayschool.event.AddOrDeleteFocusEvent;
import com.belnevia.wisedu.todayschool.event.ChangeHeadEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.user.utils.CropUtil;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.IsFocusBean;
import com.ixsalio.http.model.UpdateInfoBean;
import com.ixsalio.http.model.UserInfoByIdBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SelfDataActivity extends MvpActivity implements View.OnClickListener {


    private TitleBar titleBar;
    private ImageView ivBg;
    private ImageView ivHead;

    /**
     * Local file path of the latest cropped image, from CropUtil.getRealFilePath in
     * operationImage.
     */
    private String localImg;
    private String backImg;
    /**
     * Only read by the 查看大图 action, where its entries follow backImg in the list handed to
     * PhotoActivity.
     */
    List<String> ablumList;
    private ProgressDialog progressDialog;

    /**
     * Only decides which right action icon initTitlebar picks: edit when true, more when false.
     */
    private boolean isMe = true;

    /**
     * changeBg and changeHead are set as a pair by onClick before the sheet opens, with at most
     * one true. operationImage reads them after the crop and clears both.
     */
    private boolean changeBg = false;
    private boolean changeHead = false;

    /**
     * Message codes that NoLeakHandler maps back to the head or background image once an upload
     * returns a URL.
     */
    private static final int IMAGE_URL_HEAD = 100;
    private static final int IMAGE_URL_BG = 101;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * upload thread are handled on the main thread.
     */
    private NoLeakHandler mHandler = new NoLeakHandler(this);
    private TextView tvNickName;
    private TextView tvName;
    private TextView tvNumber;
    private TextView tvSchool;
    private TextView tvClass;
    private TextView tvGrade;
    private TextView tvFocus;
    private TextView tvNumberText;

    /**
     * userId is the profile being shown; userIdMine is the logged-in user's id from the
     * shared-preference cache.
     */
    private String userId;
    private String userIdMine;
    private RelativeLayout rlClass;
    private RelativeLayout rlGrade;
    private ImageView ivMask;
    /**
     * When non-empty, the profile is loaded with the group-specific request instead of the plain
     * one.
     */
    private String groupUserId;
    private String nickName;
    /**
     * Filled from the profile response; AddFocus reads it to choose the follow type.
     */
    private String user_type;
    /**
     * Mirrors the follow button's look; it is written by setFocusView(boolean) and decides whether
     * a tap unfollows or follows.
     */
    private boolean isFocus;
    /**
     * True when the shown profile is not the logged-in user's. Decided in initIntentData, before
     * any view is set up.
     */
    private boolean isVisiter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView1 reads isVisiter from initIntentData, and initData's
        // responses write into views that initView1 binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_data);
        initIntentData();
        initView1();
        initData();
    }

    private void initIntentData() {
        // The "userId" extra must be present, because equals is called on it below.
        userId = getIntent().getStringExtra("userId");
        groupUserId = getIntent().getStringExtra("groupUserId");
        // With no cached id, userIdMine is null and userId.equals(null) is false, so the screen
        // opens in visitor mode.
        userIdMine = CacheFactory.loadSpCache("user_id", String.class, null);
        isVisiter = !userId.equals(userIdMine);
    }

    private void initData() {
        //个人群
        if (TextUtils.isEmpty(groupUserId)) {
            // The profile request is asynchronous and its errors are ignored, so on failure the
            // views keep their layout defaults.
            RetrofitManage.getInstance().getUserInfo(userId)
                    .compose(TransformUtils.<UserInfoByIdBean>defaultSchedulers())
                    .subscribe(new Subscriber<UserInfoByIdBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfoByIdBean userInfoByIdBean) {
                            // The user may be null here; setViewData then changes nothing.
                            UserInfoByIdBean.DatasBean.UserBean user = userInfoByIdBean.getDatas().getUser();
                            //家长还是老师
                            user_type = user.getUser_type();
                            setViewData(user);
                        }
                    });
        } else {
            //班级群
            RetrofitManage.getInstance().getUserInfoByGroup(userId, groupUserId)
                    .compose(TransformUtils.<UserInfoByIdBean>defaultSchedulers())
                    .subscribe(new Subscriber<UserInfoByIdBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfoByIdBean userInfoByIdBean) {
                            UserInfoByIdBean.DatasBean.UserBean user = userInfoByIdBean.getDatas().getUser();
                            //家长还是老师
                            user_type = user.getUser_type();
                            setViewData(user);
                        }
                    });

        }
        // Runs right after the profile request is subscribed, so the follow-state request runs
        // alongside it rather than after it.
        setFocusView();
    }


    /**
     * Parents ("P") and any unknown type fill the same six fields. Teachers ("T") hide the class
     * and grade rows, use the full name as nickname, relabel the number row as 工号 and show the
     * login id. A missing field shows 无数据.
     */
    private void setViewData(UserInfoByIdBean.DatasBean.UserBean user) {
        if (user != null) {
            // getUser_type() must be non-null here, since equals is called on it.
            if (user.getUser_type().equals("P")) {
                // The nickName field is used later by AddFocus and LCHelper.updateUserProfile. In
                // the teacher branch a local variable of the same name shadows it, so the field is
                // not updated for teachers.
                nickName = user.getNickName();
                tvNickName.setText(nickName == null ? "无数据" : nickName);
                tvName.setText(user.getXM() == null ? "无数据" : user.getXM());
                tvNumber.setText(user.getGh() == null ? "无数据" : user.getXJH());
                tvSchool.setText(user.getXXMC() == null ? "无数据" : user.getXXMC());
                tvClass.setText(user.getBJ() + "" == null ? "无数据" : user.getBJ() + "班");
                tvGrade.setText(user.getGradeName() == null ? "无数据" : user.getGradeName());

            } else if (user.getUser_type().equals("T")) {
                rlGrade.setVisibility(View.GONE);
                rlClass.setVisibility(View.GONE);
                String nickName = user.getFull_name();
                tvNickName.setText(nickName == null ? "无数据" : nickName);
                tvNumberText.setText("工号");
                tvName.setText(user.getXM() == null ? "无数据" : user.getXM());
                tvNumber.setText(user.getLogin_id() == null ? "无数据" : user.getLogin_id());
                tvSchool.setText(user.getXQDZ() == null ? "无数据" : user.getXQDZ());
            } else {
                nickName = user.getNickName();
                tvNickName.setText(nickName == null ? "无数据" : nickName);
                tvName.setText(user.getXM() == null ? "无数据" : user.getXM());
                tvNumber.setText(user.getGh() == null ? "无数据" : user.getXJH());
                tvSchool.setText(user.getXXMC() == null ? "无数据" : user.getXXMC());
                tvClass.setText(user.getBJ() + "" == null ? "无数据" : user.getBJ() + "班");
                tvGrade.setText(user.getGradeName() == null ? "无数据" : user.getGradeName());
            }


            // Each image is loaded only when its URL is non-null. The default drawable is shown
            // while loading and again if loading fails.
            if (user != null) {
                String bg_Url = user.getBackground_url();
                String head_Url = user.getHead_url();
                LogUtil.e("backgroundUrl:" + bg_Url);
                if (bg_Url != null) {
                    Glide.with(this)
                            .load(bg_Url)
                            .placeholder(R.drawable.home_page_default)
                            .error(R.drawable.home_page_default)
                            .into(ivBg);
                }
                if (head_Url != null) {
                    Glide.with(this)
                            .load(head_Url)
                            .placeholder(R.drawable.default_man)
                            .error(R.drawable.default_man)
                            .into(ivHead);
                }
            }


        }
    }


    /**
     * Only visitors ask whether userIdMine follows userId. The owner's follow button is invisible,
     * so no request is needed.
     */
    private void setFocusView() {
        if (isVisiter) {
            RetrofitManage.getInstance().isFocus(userIdMine, userId)
                    .compose(TransformUtils.<IsFocusBean>defaultSchedulers())
                    .subscribe(new Subscriber<IsFocusBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(IsFocusBean isFocusBean) {
                            int isisCollect = isFocusBean.getDatas().getIsisCollect();
                            // Example: getIsisCollect() of 1 shows the followed state; 0 or any
                            // other value shows the follow prompt.
                            setFocusView(isisCollect == 1 ? true : false);
                        }
                    });
        }
    }

    /**
     * Text, colour, background and the isFocus flag are set together, so the next tap's toggle in
     * onClick matches what the user sees.
     */
    private void setFocusView(boolean isFocus) {
        if (isFocus) {
            tvFocus.setText("√已关注");
            tvFocus.setTextColor(Color.GRAY);
            tvFocus.setBackgroundResource(R.drawable.focus_bg);
            this.isFocus = true;
        } else {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.WHITE);
            tvFocus.setBackgroundResource(R.drawable.un_focus_bg);
            this.isFocus = false;
        }
    }


    /**
     * 初始化titleBar
     */
    private void initTitlebar(boolean textChange) {
        // When textChange is true, the title and icons are white on the gradient background; when
        // false, they are black on white. The title text is set to 姓名 after either branch.
        titleBar.setOnBackClickListener(this);
        if (textChange) {
            titleBar.setTitleColor(UIUtils.getColor(R.color.white));
            titleBar.setBackground(UIUtils.getDrawable(R.drawable.shape_home_page_gradient));
            titleBar.setLeftImgIcon(R.drawable.white_back_icon);

            if (isMe)
                titleBar.setRightActionIcon(R.drawable.white_page_edit);
            else
                titleBar.setRightActionIcon(R.drawable.white_action_more);

        } else {
            titleBar.setBackgroundColor(UIUtils.getColor(R.color.white));
            titleBar.setTitleColor(UIUtils.getColor(R.color.black));
            titleBar.setLeftImgIcon(R.drawable.black_back_icon);

            if (isMe)
                titleBar.setRightActionIcon(R.drawable.black_page_edit);
            else
                titleBar.setRightActionIcon(R.drawable.action_more);

        }
        titleBar.setTitleName("姓名");
    }


    /**
     * Binds every view used later and routes the four clickable views to this activity's onClick.
     */
    public void initView1() {
        ivBg = (ImageView) findViewById(R.id.background_img);
        ivHead = (ImageView) findViewById(R.id.civ_head);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        tvClass = (TextView) findViewById(R.id.tvClass);
        tvGrade = (TextView) findViewById(R.id.tvGrade);
        tvFocus = (TextView) findViewById(R.id.tvFocus);
        tvNumberText = (TextView) findViewById(R.id.tvNumberText);
        rlClass = (RelativeLayout) findViewById(R.id.rl_Class);
        rlGrade = (RelativeLayout) findViewById(R.id.rl_Grade);
        ivMask = (ImageView) findViewById(R.id.ivMask);


        tvFocus.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivBg.setOnClickListener(this);
        ivHead.setOnClickListener(this);

        // Visitors cannot tap the images and see the follow button. The owner can tap the images,
        // and the button is INVISIBLE, so it still keeps its space in the layout. The mask's
        // maximum height of 120 is in pixels.
        if (isVisiter) {
            ivBg.setEnabled(false);
            ivHead.setEnabled(false);
            tvFocus.setVisibility(View.VISIBLE);
        } else {
            ivBg.setEnabled(true);
            ivHead.setEnabled(true);
            tvFocus.setVisibility(View.INVISIBLE);
            ivMask.setMaxHeight(120);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.background_img://更换背景
                // The flags are set before the sheet opens so the crop result can later be tied to
                // the right image. If the sheet is dismissed, they stay set until the next image
                // tap.
                changeBg = true;
                changeHead = false;
                initReplaceSheetDialog("更换背景");
                break;
            case R.id.civ_head://更换头像
                changeHead = true;
                changeBg = false;
                initReplaceSheetDialog("更换头像");
                break;
            case R.id.ivBack:
                SelfDataActivity.this.finish();
                break;
            case R.id.tvFocus:
                // The current follow state picks the direction, so each tap flips it.
                if (isFocus) {
                    deleteFocus();
                } else {
                    AddFocus();
                }
                break;
        }
    }

    private void deleteFocus() {
        // A response code of 1 means success. Success posts AddOrDeleteFocusEvent(true) for
        // EventBus subscribers, and a failure code or network error restores the followed look.
        RetrofitManage.getInstance().deleteFocus(userId, -1, 1, userIdMine)
                .compose(TransformUtils.<DeleteFocusBean>defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("取消关注失败");
                        setFocusView(true);
                        isFocus = true;
                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        // Any code other than 1 is treated as a failure and leaves the button
                        // showing followed.
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("取消关注成功");
                            setFocusView(false);
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                        } else {
                            alertWarn("取消关注失败");
                            setFocusView(true);
                        }
                    }
                });

    }


    private void AddFocus() {
        // Parent profiles are followed with type 0 and their nickname as the student name;
        // teachers and unknown types use type 1 with a null name.
        String stu_Name = null;
        int type = 1;

        // user_type is set only when the profile request succeeds; tapping follow before that, or
        // after it failed, finds it null and treats it as an unknown type.
        if ("P".equals(user_type)) {
            type = 0;
            stu_Name = nickName;
        } else if ("T".equals(user_type)) {
            type = 1;
            stu_Name = null;
        }

        String stuId = null;
        // The viewer's own type falls back to "P" when none is cached, so stuId is looked up
        // unless a non-"P" type is stored. Example: a cached "T" viewer following a "P" profile
        // sends type 0, the profile's nickname and a null stuId.
        String userType = (String) CacheFactory.loadSpCache("user_type", String.class, "P");
        if (userType.equals("P")) {
            stuId = (String) CacheFactory.loadSpCache("student_id", String.class, null);
        }


        RetrofitManage.getInstance().addFocus(userIdMine, -1, userId, type, stu_Name, stuId)
                .compose(TransformUtils.<DeleteFocusBean>defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("添加关注失败");
                        setFocusView(false);

                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        // setFocusView(true) also sets isFocus, so the next tap unfollows.
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("添加关注成功");
                            setFocusView(true);
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                            isFocus = true;
                        } else {
                            alertWarn("添加关注失败");
                            setFocusView(false);
                        }
                    }
                });

    }

    //更换背景与头像选择头像相册 相机
    private void initReplaceSheetDialog(String title) {
        // The sheet offers 查看大图 only when backImg is non-empty, then always 拍照 and 从相册中选择. The
        // camera and gallery results come back through onActivityResult.
        ActionSheetDialog replaceSheetDialog = new ActionSheetDialog(this).builder();
        replaceSheetDialog.setTitle(title);
        if (!TextUtils.isEmpty(backImg)) {
            replaceSheetDialog.addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // backImg comes first, so opening at index 0 starts the viewer on the
                    // background image.
                    ArrayList<String> allImageList = new ArrayList<>();
                    allImageList.add(backImg);
                    allImageList.addAll(ablumList);
                    PhotoActivity.openPhotoAlbum(SelfDataActivity.this, allImageList, null, 0);
                }
            });

        }
        replaceSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        // A new temporary file is created for each capture and kept in a field, so
                        // onActivityResult can find the photo and crop it.
                        cameraFile = CropUtil.createTmpFile();
                        CropUtil.openCamera(SelfDataActivity.this, cameraFile, false);
                    }
                }, new PermissionHelper.OnPermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied() {

                    }
                }, true, "相机", new String[]{Manifest.permission_group.CAMERA});
            }
        });
        replaceSheetDialog.addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The chosen path returns under request code 9999 in the "select_result" extra.
                CropUtil.openSinglePhoto(SelfDataActivity.this);
            }
        });
        // Items are added first; setSheetItems and then showDialog run after the last
        // addSheetItem.
        replaceSheetDialog.setSheetItems();
        replaceSheetDialog.showDialog();
    }

    private File cameraFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10000 is the camera result, 9999 the gallery result and UCrop.REQUEST_CROP the crop
        // result. Each needs RESULT_OK, so cancelling any step ends the flow without uploading.
        if (resultCode == RESULT_OK && requestCode == 10000) {//相机 裁剪
            if (cameraFile != null && cameraFile.exists()) {
                // The crop only starts if the camera actually wrote the temporary file.
                CropUtil.startCrop(SelfDataActivity.this, cameraFile.getAbsolutePath());
            }
        } else if (resultCode == RESULT_OK && requestCode == 9999) {//相册选择后裁剪
            // Only the first selected path is cropped.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(paths)) {
                CropUtil.startCrop(SelfDataActivity.this, paths.get(0));
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput gives the Uri of the cropped file, which operationImage turns into a
            // path.
            Uri resultUri = UCrop.getOutput(data);
            operationImage(resultUri);
        }
    }

    private void operationImage(Uri resultUri) {

        // A null Uri returns before the flags are cleared, so they stay as onClick set them.
        if (resultUri == null) {
            return;
        }
        localImg = CropUtil.getRealFilePath(SelfDataActivity.this, resultUri);
        // The chosen image shows the local file at once while the upload runs; the server URL
        // replaces nothing on screen.
        if (changeHead) {
            uploadImg(new File(localImg), ivHead);
            ImageLoaderUtil.displayOriginImg(localImg, ivHead);
        }
        if (changeBg) {
            uploadImg(new File(localImg), ivBg);
            ImageLoaderUtil.displayOriginImg(localImg, ivBg);
        }
        // Clearing both flags means a later crop result without a new image tap uploads nothing.
        changeBg = false;
        changeHead = false;
    }

    private void uploadImg(File file, final ImageView imageView) {

        // Integer division rounds down. A file of 10485760 bytes gives 10 and is rejected;
        // 10485759 bytes gives 9 and is allowed.
        if (file.length() / 1024 / 1024 >= 10) {
            ToastUtil.showToast(this, "图片大小不能超过10M");
            return;
        }

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so each outcome dismisses it in code: UploadHelper's
        // onError, the empty-URL branch here, and the callbacks in updateImgUrl.
        progressDialog.setCancelAble(false);

        // The target is known by comparing the passed view with the two fields, not by the change
        // flags, which are already cleared by the time the upload finishes.
        if (imageView == ivBg) {
            progressDialog.setContent("上传背景中");
        } else if (imageView == ivHead) {
            progressDialog.setContent("上传头像中");
        }
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // helper.upload returns the URL directly, which is why it runs on its own thread
                // rather than the main thread.
                final UploadHelper helper = new UploadHelper();
                final String imgUrl = helper.upload(file, new UploadHelper.OnUploadListener() {
                    @Override
                    public void onError() {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onFinish(String img) {

                    }
                });
                // A non-empty URL goes to the handler with a code for its target; an empty one
                // ends the upload on the main thread.
                if (!TextUtils.isEmpty(imgUrl)) {
                    LogUtil.e("imgUrl:" + imgUrl);
                    Message message = Message.obtain();
                    if (imageView == ivHead) {
                        message.what = IMAGE_URL_HEAD;
                    }
                    if (imageView == ivBg) {
                        message.what = IMAGE_URL_BG;
                    }
                    message.obj = imgUrl;
                    // The field is copied into a local so the null check and the send use the same
                    // reference. onDestroy nulls the field, after which the message is dropped.
                    NoLeakHandler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else {
                    // The dialog is changed only from the main thread, so the failure path posts
                    // back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.setContent("上传头像失败");
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Keeps the activity only through a WeakReference and handles a message only while that
     * reference is still set.
     */
    private class NoLeakHandler extends Handler {

        private WeakReference<SelfDataActivity> mActivity;

        public NoLeakHandler(SelfDataActivity mainActivity) {
            mActivity = new WeakReference<SelfDataActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() != null) {
                switch (msg.what) {
                    // msg.obj holds the uploaded URL string that uploadImg put there.
                    case IMAGE_URL_HEAD:
                        String imageurlHead = (String) msg.obj;
                        updateImgUrl(imageurlHead, ivHead);
                        break;
                    case IMAGE_URL_BG:
                        String imageUrlBg = (String) msg.obj;
                        updateImgUrl(imageUrlBg, ivBg);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a finished upload from starting a server update after
        // destroy. Nulling the field makes later uploads drop their message.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // With the field null, later callbacks skip their dismiss calls and the LCHelper update.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }


    private void updateImgUrl(final String url, ImageView imageView) {

        // The URL is saved as the head or the background depending on which view was passed. Both
        // success paths dismiss the dialog and post ChangeHeadEvent(true) on EventBus.
        if (imageView == ivHead) {
            RetrofitManage.getInstance().updateHead(url)
                    .compose(TransformUtils.<UpdateInfoBean>defaultSchedulers())
                    .subscribe(new Subscriber<UpdateInfoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }

                        @Override
                        public void onNext(UpdateInfoBean updateInfoBean) {
                            LogUtil.e("上传头像完成：" + updateInfoBean.getMessage());
                            // The LCHelper profile update sits inside this null check, so it runs
                            // only while progressDialog is still set.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                //更新头像
                                LCHelper.updateUserProfile(userIdMine, nickName, url);
                            }
                            EventBus.getDefault().post(new ChangeHeadEvent(true));
                        }
                    });
        } else if (imageView == ivBg) {
            // Background success does not call LCHelper; only the head URL is pushed there.
            RetrofitManage.getInstance().updateBg(url)
                    .compose(TransformUtils.<UpdateInfoBean>defaultSchedulers())
                    .subscribe(new Subscriber<UpdateInfoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        // On error the dialog is dismissed, since it cannot be cancelled by the
                        // user.
                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }

                        @Override
                        public void onNext(UpdateInfoBean updateInfoBean) {
                            LogUtil.e("上传背景完成：" + updateInfoBean.getMessage());
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            EventBus.getDefault().post(new ChangeHeadEvent(true));
                        }
                    });

        }
    }


}
