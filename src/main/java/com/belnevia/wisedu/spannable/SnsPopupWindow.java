/*
 * Popup action bar for a feed item, offering like, reward and comment, or only like and comment.
 * The two-argument constructor inflates the three-button layout, sized 200dp or 220dp wide by
 * isReward. The three-argument constructor inflates the two-button layout at 160dp. Each
 * constructor fills mActionItems, whose order is what showPopupWindow, showExpandPopupWindow and
 * onClick index into. The first form is shown with showPopupWindow, which reads reward_tv and item
 * 1; the second uses showExpandPopupWindow. A button tap dismisses the popup and passes the
 * matching item and its index to the listener from setmItemClickListener. onClick calls that
 * listener without a null check, so it must be set before the popup is shown.
 */
package com.belnevia.wisedu.spannable;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;

import java.util.ArrayList;

public class SnsPopupWindow extends PopupWindow implements OnClickListener {

    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];

    /**
     * Order: 0 like, 1 reward (or comment when there is no reward), 2 comment.
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();

    private TextView digBtn, reward_tv;
    private LinearLayout redigBtn, reward_btn;
    private View rewardLine;
    private TextView commentBtn;
    private LinearLayout recommentBtn;
    /**
     * Set only by the three-argument constructor; true makes a comment tap report index 1 instead
     * of 2.
     */
    private boolean isExpand;

    private RelativeLayout relativeRedigBtn;
    private RelativeLayout relaRecommentBtn;

    private OnItemClickListener mItemClickListener;

    /**
     * isReward only changes the width; all three buttons and items are always created.
     */
    public SnsPopupWindow(Context context, boolean isReward) {
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);
        digBtn = contentView.findViewById(R.id.digBtn);
        reward_tv = contentView.findViewById(R.id.reward_tv);
        redigBtn = contentView.findViewById(R.id.redigBtn);
        reward_btn = contentView.findViewById(R.id.reward_btn);
        rewardLine = contentView.findViewById(R.id.reward_line);
        commentBtn = contentView.findViewById(R.id.commentBtn);
        recommentBtn = contentView.findViewById(R.id.recommentBtn);
        // Listeners sit on the container layouts, so onClick matches container ids, not the text
        // views.
        redigBtn.setOnClickListener(this);
        reward_btn.setOnClickListener(this);
        recommentBtn.setOnClickListener(this);
        setContentView(contentView);
        if (isReward){
            setWidth(UIUtils.dip2px(200));
        }else {
            setWidth(UIUtils.dip2px(220));
        }
        setHeight(UIUtils.dip2px(32));

        //设置可以获取焦点
        setFocusable(true);
        //设置点击窗口外边窗口消失
        setOutsideTouchable(true);
        //刷新状态
        update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);

        //设置弹出窗体显示时的动画
        setAnimationStyle(R.style.social_pop_anim);

        initItemData(context);
    }


    public SnsPopupWindow(Context context, boolean type,int innerVisitor) {
        // Only type is stored; it decides the comment index in onClick.
        isExpand = type;
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.expand_sns_popupwindow, null);
        digBtn = contentView.findViewById(R.id.digBtn);
        // In this layout the like and comment containers are RelativeLayouts but share the ids
        // used by the other layout, so onClick works for both.
        relativeRedigBtn = contentView.findViewById(R.id.redigBtn);
        commentBtn = contentView.findViewById(R.id.commentBtn);
        relaRecommentBtn = contentView.findViewById(R.id.recommentBtn);
        relativeRedigBtn.setOnClickListener(this);
        relaRecommentBtn.setOnClickListener(this);
        setContentView(contentView);
        setWidth(UIUtils.dip2px(160));
        setHeight(UIUtils.dip2px(32));

        //设置可以获取焦点
        setFocusable(true);
        //设置点击窗口外边窗口消失
        setOutsideTouchable(true);
        //刷新状态
        update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);

        //设置弹出窗体显示时的动画
        setAnimationStyle(R.style.social_pop_anim);

        initItemNoRewardData(context);
    }

    /**
     * 设置点击监听
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    /**
     * A replacement list must keep the same index order, since show and onClick read fixed
     * positions.
     */
    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    private void initItemData(Context context) {
        addAction(new ActionItem(context, "赞", R.drawable.praise_white));
        addAction(new ActionItem(context, "今币打赏", R.drawable.reward_white));
        addAction(new ActionItem(context, "评论", R.drawable.comment_white));
    }

    /**
     * Acts as a toggle: a call while already showing dismisses instead.
     */
    public void showPopupWindow(View view) {
        view.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());
        // Needs at least two items; titles are reapplied on every show.
        digBtn.setText(mActionItems.get(0).mTitle);
        reward_tv.setText(mActionItems.get(1).mTitle);

        if (!isShowing()) {
            // The popup's right edge lands 17dp past the anchor's left edge, vertically centred.
            // E.g. anchor at x=900px, y=500px, 60px tall, width 200dp and height 32dp at density 3
            // (600px and 96px), 17dp = 51px: x = 900-600+51 = 351, y = 500-(96-60)/2 = 482.
            showAtLocation(view, Gravity.NO_GRAVITY, (mLocation[0] - getWidth() + UIUtils.dip2px(17)), mLocation[1] - (getHeight() - view.getHeight()) / 2);
        } else {
            dismiss();
        }


    }

    private void initItemNoRewardData(Context context) {
        //无打赏项，只有赞和评论
        addAction(new ActionItem(context, "赞", R.drawable.praise_white));
        addAction(new ActionItem(context, "评论", R.drawable.comment_white));
    }

    public void showExpandPopupWindow(View view) {
        view.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());
        // The two-button layout has no reward text, so only the like title is set.
        digBtn.setText(mActionItems.get(0).mTitle);

        if (!isShowing()) {
            showAtLocation(view, Gravity.NO_GRAVITY, (mLocation[0] - getWidth() + UIUtils.dip2px(17)), mLocation[1] - (getHeight() - view.getHeight()) / 2);
        } else {
            dismiss();
        }


    }

    @Override
    public void onClick(View v) {

        // The popup closes before the listener runs, so the callback may open other UI without
        // this one on top.
        dismiss();
        int id = v.getId();
        // redigBtn exists in both layouts, so a like tap always reports index 0.
        if (id == R.id.redigBtn) {//赞
            mItemClickListener.onItemClick(mActionItems.get(0), 0);
        } else if (id == R.id.recommentBtn) {//评论
            if (isExpand) {//无打赏项时评论位于第二项
                mItemClickListener.onItemClick(mActionItems.get(1), 1);
            }else {//评论
                mItemClickListener.onItemClick(mActionItems.get(2), 2);
            }
        } else if (id == R.id.reward_btn) {//打赏
            // Only the three-button layout has reward_btn, so index 1 here is always the reward
            // item.
            mItemClickListener.onItemClick(mActionItems.get(1), 1);
        }
    }

    /**
     * 添加每项ITEM
     */
    public void addAction(ActionItem action) {
        // Null actions are skipped; others are appended in call order, which fixes their indices.
        if (action != null) {
            mActionItems.add(action);
        }
    }

    /**
     * 描述：点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * position is the item's index in mActionItems.
         */
        void onItemClick(ActionItem item, int position);
    }
}
