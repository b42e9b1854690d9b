/*
 * Lets the user choose a new group avatar and saves it to the group. The arguments carry the
 * current image URL, group id and group name. The button opens an action sheet that either takes a
 * photo after a camera permission request or picks one from the album, and both results are
 * cropped before onActivityResult passes the cropped image to operationImage. The upload runs on a
 * background thread and sends its URL to NoLeakHandler, which calls updateImgUrl on the main
 * thread. That method closes the progress dialog, updates the group on the server and posts
 * UpdateHeadEvent, which GroupChatFragment uses to reload its list.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.bumptech.glide.Glide;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.UploadHelper;
import com.belnevia.wisedu.todayschool.event.UpdateHeadEvent;
import com.belnevia.wisedu.user.utils.CropUtil;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.ixsalio.http.model.SetGroupNameBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 设置群头像
 **/
public class GroupHeadSetFragment extends MvpFragment{
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.btChoose)
    Button btChoose;
    Unbinder unbinder;

    /**
     * Copied from the arguments in initData; groupId and groupName are sent back unchanged
     * alongside the new image URL in updateImgUrl.
     */
    private String headUrl;
    private String groupName;
    private String groupId;
    /**
     * File path of the cropped image, used both for the upload and for the local preview.
     */
    private String localImg;

    private File cameraFile;
    /**
     * Holds the capture target across the trip to the camera, so onActivityResult can find the
     * photo again and crop it.
     */
    private File cameraFile1;
    /**
     * The what code of the message carrying the upload result; handleMessage ignores any other
     * code.
     */
    private static final int IMAGE_URL_HEAD = 100;
    /**
     * Set to null in onDestroy; the upload thread checks it before delivering its result.
     */
    private NoLeakHandler mHandler = new NoLeakHandler(this);
    /**
     * Created for each upload and closed by updateImgUrl, or earlier by the upload's onError.
     */
    private ProgressDialog progressDialog;

    /**
     * These keys must match the ones initData reads back.
     */
    public static GroupHeadSetFragment getInstance(String imgUrl, String groupId, String groupName){
        GroupHeadSetFragment instance = new GroupHeadSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headUrl", imgUrl);
        bundle.putString("groupId", groupId);
        bundle.putString("groupName", groupName);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_head_set;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {

    }

    private void initData() {
        // Relies on the bundle set by getInstance; a fragment created any other way has no
        // arguments to read.
        headUrl = getArguments().getString("headUrl");
        groupName = getArguments().getString("groupName");
        groupId = getArguments().getString("groupId");
        // Without a URL the view keeps the image defined in its layout.
        if(headUrl != null){
            Glide.with(this).load(headUrl).into(ivHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btChoose)
    public void onViewClicked() {
        initReplaceSheetDialog("更换群头像");
    }

    private void initReplaceSheetDialog(String title) {
        final ActionSheetDialog dialog = new ActionSheetDialog(getNotNullActivity()).builder();
        dialog.setTitle(title);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The temporary photo file is created only after permission is granted; a denial
                // does nothing.
                PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        cameraFile1 = CropUtil.createTmpFile();
                        CropUtil.openCamera(getNotNullActivity(), cameraFile1,false);
                    }
                }, new PermissionHelper.OnPermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied() {
                    }
                }, true, "相机", new String[]{Manifest.permission_group.CAMERA});
            }
        });
        dialog.addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The album result comes back through onActivityResult as a "select_result" path
                // list.
                CropUtil.openSinglePhoto(getNotNullActivity());
            }
        });
        dialog.setSheetItems();
        dialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires RESULT_OK, so a cancelled camera, album or crop leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // 拍照返回，裁剪拍摄的照片
            if (cameraFile1 != null && cameraFile1.exists()) {
                // Cropping starts only when the camera actually wrote the capture file.
                CropUtil.startCrop(getNotNullActivity(), cameraFile1.getAbsolutePath());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 9999) {
            // Only the first selected path is cropped.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(paths)) {
                CropUtil.startCrop(getNotNullActivity(), paths.get(0));
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped image's URI, which is null when the crop produced no output;
            // operationImage returns early in that case.
            final Uri resultUri = UCrop.getOutput(data);
            operationImage(resultUri);
        }
    }

    // 如果用户操作选择图片或者拍照，进行上传
    private void operationImage(Uri resultUri) {
        if (resultUri == null) {
            return;
        }
        localImg = CropUtil.getRealFilePath(getNotNullActivity(), resultUri);
        // The upload starts before the preview is drawn, so even if uploadImg rejects the file for
        // size, the preview still shows the cropped image.
        uploadImg(new File(localImg), ivHead);
        ImageLoaderUtil.displayOriginImg(localImg, ivHead);// 前部分显示
    }

    private void uploadImg(final File file, final CircleImageView ivHead) {
        //判断选择的图片大小
        long fileSize = file.length() / 1024 / 1024;// mb
        // Integer division rounds down to whole megabytes: 10,485,759 bytes gives 9 and is
        // accepted, while 10,485,760 bytes gives 10 and is rejected, so the limit is just under 10
        // MB.
        if (fileSize >= 10) {
            ToastUtil.showToast(getNotNullActivity(), "图片大小不能超过10M");
            return;
        }

        progressDialog = new ProgressDialog(getNotNullActivity());
        // The dialog cannot be cancelled, so it stays up until the upload ends (updateImgUrl).
        progressDialog.setCancelAble(false);
        progressDialog.setContent("上传头像中");
        progressDialog.show();

        // helper.upload returns the URL as its result, so it runs off the main thread; the result
        // goes back through the handler because updateImgUrl touches the UI and starts a request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadHelper helper = new UploadHelper();
                String imgUrl = helper.upload(file, new UploadHelper.OnUploadListener() {
                    @Override
                    public void onError() {
                        // Closes the dialog on an upload error; the thread still sends its message
                        // afterwards, and updateImgUrl warns when the URL is empty.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish(String virtualPath) {
                    }
                });
                // Reads the field once into a local because onDestroy can set it to null; once the
                // fragment is destroyed, no message is sent.
                NoLeakHandler handler = mHandler;
                if (handler == null) {
                    return;
                }
                Message message = Message.obtain();
                message.what = IMAGE_URL_HEAD;
                message.obj = imgUrl;
                handler.sendMessage(message);
            }
        }).start();
    }

    // 上传完成后把新头像地址保存到群信息（群的数字id由宿主页面的 "id" 传入）
    private void updateImgUrl(String imgUrl) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // An empty or null URL means the upload gave nothing to save, so the group record is left
        // untouched.
        if (TextUtils.isEmpty(imgUrl)) {
            alertWarn("上传头像失败");
            return;
        }
        // The numeric group id comes from the host activity's intent and is 0 when that extra is
        // missing.
        int id = getNotNullActivity().getIntent().getIntExtra("id", 0);
        RetrofitManage.getInstance().updateGroup(id, groupId, groupName, imgUrl, null, null)
                .compose(TransformUtils.<SetGroupNameBean>defaultSchedulers())
                .subscribe(new Subscriber<SetGroupNameBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("修改群头像失败");
                    }

                    @Override
                    public void onNext(SetGroupNameBean setGroupNameBean) {
                        // Code 1 means success; for any other code the server's message is shown
                        // as it is.
                        if (setGroupNameBean.getCode() == 1) {
                            alertSuccess("修改群头像成功");
                            // Tells subscribers such as GroupChatFragment to reload the group list
                            // with the new avatar.
                            EventBus.getDefault().post(new UpdateHeadEvent(true));
                        } else {
                            alertWarn(setGroupNameBean.getMessage());
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog = null;
        }
        if (mHandler != null) {
            // Dropping every pending message keeps a late upload result from reaching updateImgUrl
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    // 通过弱引用持有fragment，接收上传完成后的头像地址
    private class NoLeakHandler extends Handler {
        private WeakReference<GroupHeadSetFragment> mActivity;
        public NoLeakHandler(GroupHeadSetFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GroupHeadSetFragment instance = mActivity.get();
            // Acts only while the referenced fragment is still reachable and the message carries
            // the upload code.
            if (instance != null && msg.what == IMAGE_URL_HEAD) {
                String imgUrl = (String) msg.obj;
                updateImgUrl(imgUrl);
            }
        }
    }
}
