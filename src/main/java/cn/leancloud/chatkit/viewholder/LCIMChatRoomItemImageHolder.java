/*
 * Chat item holder for image messages. bindData records the message's file URL in the adapter's
 * shared URL list and loads the bitmap with Glide into a target that scales it to at most 220
 * pixels high while keeping the aspect ratio. When the load succeeds it posts a
 * BitmapLoadSuccessEvent. A click opens PhotoActivity on the adapter's URL list, starting at this
 * holder's URL. contentView is created in initView, and bindData depends on it.
 */
package cn.leancloud.chatkit.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.adapter.LCChatAdapter;
import cn.leancloud.chatkit.event.BitmapLoadSuccessEvent;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.belnevia.widget.gallery.PhotoActivity;

import org.greenrobot.eventbus.EventBus;

public class LCIMChatRoomItemImageHolder extends LCIMChatRoomItemHolder {
  protected ImageView contentView;
  private static final float MAX_DEFAULT_WIDTH = 300f;
  private static final float MAX_DEFAULT_HEIGHT = 220f;
  /**
   * Adapter shared across holders; its image URL list supplies the gallery pages and their order.
   */
  private final LCChatAdapter lcChatAdapter;
  /**
   * URL of the image bound most recently; the click handler uses it to find the gallery start
   * index.
   */
  private String imgUrl;
  private Context mContext;
  // 按比例缩放图片，高度最大为220
  private SimpleTarget<Bitmap> mSimpleTarget=new SimpleTarget<Bitmap>() {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      // Example: a 1000x500 bitmap gives ratio 0.5, height 220, width 440 and both scales 0.44, so
      // the result is 440x220. A 100x50 bitmap keeps its height of 50 and a scale of 1, so small
      // images are never enlarged.
      int actualHight = resource.getHeight();
      int actualWidth = resource.getWidth();
      float defaultHeight = 220f;
      // Zero-sized bitmaps are skipped, which avoids dividing by zero in the ratio; the view then
      // stays cleared from bindData.
      if(actualHight>0&&actualWidth>0){
        float ratio=(float)actualHight*1/(float)actualWidth;  //比率
        defaultHeight = actualHight>defaultHeight ? defaultHeight : actualHight; //定长
        // Deriving the width from the ratio keeps the aspect ratio, so both scale factors come out
        // equal.
        float defaultWidth=defaultHeight/ratio;
        float scaleWidth=1*defaultWidth/actualWidth;
        float scaleHeight=1*defaultHeight/actualHight;
        Log.i("xixi","scaleWidth : "+scaleWidth +", scaleHeight : "+scaleHeight  +", ratio : " +ratio);
        Matrix matrix=new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Log.i("xixi","actualHight : "+actualHight +", actualWidth : "+actualWidth);
        // The matrix scales the whole source into a new bitmap; passing true applies filtering for
        // smoother scaling.
        Bitmap resource1 = Bitmap.createBitmap(resource, 0, 0, actualWidth, actualHight, matrix, true);
        Log.i("xixi","width : "+defaultWidth +", height : "+defaultHeight);
        contentView.setImageBitmap(resource1);
      }
    }
  };
  public LCIMChatRoomItemImageHolder(Context context,
                                     ViewGroup root, boolean isLeft,LCChatAdapter lcChatAdapter) {
    super(context, root, isLeft);
    mContext = context;
    this.lcChatAdapter = lcChatAdapter;
  }

  @Override
  public void initView() {
    super.initView();
    // 在内容区域添加imageView控件
    conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_image_layout1, null));
    contentView = (ImageView) itemView.findViewById(R.id.chat_item_image_view1);

    // 点击在查看图片
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.e("xixi","imgUrlList:"+lcChatAdapter.getImgUrlList().size());
        // The start position is the index of this holder's URL in the shared list, or -1 when that
        // URL is not in the list.
        PhotoActivity.openPhotoAlbum(mContext, lcChatAdapter.getImgUrlList(),null,lcChatAdapter.getImgUrlList().indexOf(imgUrl));
      }
    });
  }

  @SuppressLint("CheckResult")
  @Override
  public void bindData(Object o) {
    super.bindData(o);

    Log.i("xixi","bindData");
    ImageView imageView = contentView;
    // Clears the old picture so a recycled holder shows nothing stale while loading, or when the
    // message is not an image.
    imageView.setImageResource(0);
    // A non-AVIMMessage argument throws ClassCastException here.
    AVIMMessage me = (AVIMMessage) o;

    if (me instanceof AVIMImageMessage) {
      AVIMImageMessage imageMsg = (AVIMImageMessage)me;
      if (null != imageMsg.getFileUrl()) {
        imgUrl = imageMsg.getFileUrl();
        // setSingleUrl is called only for URLs not already in the list, so binding the same item
        // again skips it.
        if (!lcChatAdapter.getImgUrlList().contains(imgUrl)){
          lcChatAdapter.setSingleUrl(imgUrl);
        }
        Log.d("imageMsg", "bindData: "+imgUrl+"--这是网络图片");
        // RGB_565 decodes without alpha at two bytes per pixel. DiskCacheStrategy.ALL caches both
        // the source data and the decoded result.
        Glide.with(this.mContext).asBitmap().format(DecodeFormat.PREFER_RGB_565).load(imageMsg.getFileUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Bitmap>() {
                  @Override
                  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // target.
                    return false;
                  }

                  // 图片加载成功时发送BitmapLoadSuccessEvent
                  @Override
                  public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The event is posted before the target gets the bitmap; returning false still
                    // lets Glide deliver it to mSimpleTarget.
                    EventBus.getDefault().post(new BitmapLoadSuccessEvent());
                    return false;
                  }
                }
                )
                .into(mSimpleTarget);


      }
    }
  }

}
