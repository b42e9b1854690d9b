/*
 * Compound widget that shows either a follow view or a cancel-follow view for a user, and hides
 * itself when that user is the signed-in account.
 */
package com.belnevia.wisedu.campus.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;

public class FollowBtn extends RelativeLayout {
    private View mFollowBtn;
    private View mCancelBtn;
    private String mUserId;

    public FollowBtn(Context context) {
        super(context);
    }

    public FollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates ui_follow_btn into this layout and keeps the two child views that config
        // toggles.
        init(context, attrs);
    }

    public FollowBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = View.inflate(context, R.layout.ui_follow_btn, this);
        mFollowBtn = root.findViewById(R.id.tv_follow);
        mCancelBtn = root.findViewById(R.id.tv_cancle_follow);
    }

    /**
     * 根据是否已关注切换按钮；查看的是自己时隐藏
     * @param userId
     * @param isFocus
     */
    public void config(String userId, boolean isFocus) {
        // The signed-in id comes from the user_id cache entry. An empty value skips the self check
        // and leaves this widget's visibility as it was. For example, with isFocus true the cancel
        // view shows and the follow view hides.
        String accountId = CacheFactory.loadSpCache("user_id", String.class, "");
        if (!TextUtils.isEmpty(accountId)) {
            if (accountId.equals(userId)) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
        }
        mFollowBtn.setVisibility(isFocus ? GONE : VISIBLE);
        mCancelBtn.setVisibility(isFocus ? VISIBLE : GONE);
    }
}
