/*
 * A title bar that inflates the navigationbar layout into itself, with a back image, a title text
 * and a right-side container. Touches on the back image and on the right container are turned into
 * callbacks to the OnNaigationBarListener set with setBarListener, if one is set. The other public
 * methods change the title's text and style, the bar's visibility and the content of the right
 * container.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.wisedu.R;

public class UINavigationBar extends RelativeLayout implements View.OnTouchListener {

    private ImageView mImageViewBack;
    private TextView mTextViewTitle;
    private View mContentView;
    private OnNaigationBarListener barListener;
    private FrameLayout flNavigationRight;

    private Context mContext;

    public UINavigationBar(Context context){
        super(context);
        mContext = context;
        initView(mContext);
    }

    public UINavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(mContext);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.navigationbar, this);

        if (mContentView != null){
            mImageViewBack = (ImageView) mContentView.findViewById(R.id.iv_navigation_left_back);
            mTextViewTitle = (TextView) mContentView.findViewById(R.id.tv_navigation_title);
            flNavigationRight = (FrameLayout) mContentView.findViewById(R.id.fl_navigation_right);
            mImageViewBack.setOnTouchListener(this);
            flNavigationRight.setOnTouchListener(this);
        }
    }

    /**
     * Returning true consumes every touch on both views, so they get no normal click handling. The
     * callback fires on each ACTION_UP, wherever the finger is lifted.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (v == mImageViewBack){
                onBack();
            } else if (v == flNavigationRight){
                onRightClick();
            }
        }
        return true;
    }

    public String getmTextViewTitle(){
        return mTextViewTitle.getText().toString();
    }

    public void setmTextViewTitle(String title){
        if (mTextViewTitle != null){
            mTextViewTitle.setText(title);
        }
    }

    public void setmTextViewTypeface(Typeface typeface){
        if (mTextViewTitle != null){
            mTextViewTitle.setTypeface(typeface);
        }
    }

    public void setmTextViewSize(float size){
        mTextViewTitle.setTextSize(size);
    }

    public void setmTextViewColor(String color){
        // The string is parsed as a decimal int holding the ARGB value, so "-16777216"
        // (0xFF000000, opaque black) works, while text such as "#FF0000" throws
        // NumberFormatException.
        mTextViewTitle.setTextColor(Integer.parseInt(color));
    }

    /**
     * A true argument hides the bar with GONE, so it takes no space; false makes it visible again.
     */
    public void setNavigationBarHide(boolean isShow){
        if (isShow){
            this.setVisibility(View.GONE);
        }else {
            this.setVisibility(View.VISIBLE);
        }
    }

    private void onBack(){
        if (barListener != null) {
            barListener.OnNaigationViewBack();
        }
    }

    private void onRightClick(){
        if (barListener != null) {
            barListener.OnRightClick();
        }
    }

    public void setRightView(View view){
        if (view != null && flNavigationRight != null) {
            flNavigationRight.addView(view);
        }
    }
    /**
     * Overload resolution picks this version when the argument's static type is ViewGroup. Both
     * versions append, so repeated calls stack views until RightRemoveView clears the container.
     */
    public void setRightView(ViewGroup iView){
        if (iView != null && flNavigationRight != null) {
            flNavigationRight.addView(iView);
        }
    }

    /**
     * A View calls its OnTouchListener only while it is enabled, so disabling the back image also
     * stops the back callback.
     */
    public void setLeftViewEnable(boolean enable){
        mImageViewBack.setEnabled(enable);
    }

    public void RightRemoveView(){
        if(flNavigationRight != null){
            flNavigationRight.removeAllViews();
        }
    }

    public void  setRightCanEnable(boolean status){
        if (flNavigationRight != null){
            flNavigationRight.setEnabled(status);
        }

    }

    public void setBarListener(OnNaigationBarListener barListener) {
        this.barListener = barListener;
    }

    public interface OnNaigationBarListener {
        public void OnNaigationViewBack();
        public void OnRightClick();
    }

}
