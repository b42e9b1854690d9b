/*
 * Renders reward users as one line of styled text: a leading icon, then each user's display name
 * as a clickable span, separated by commas, with a count suffix when the total passed in exceeds
 * ten. setDatas stores the list and total, then rebuilds the text through notifyDataSetChanged.
 * The text is built once per call, so changes to the list only show after notifyDataSetChanged
 * runs again. A click on a name reports that name's list index to the OnItemClickListener. Name
 * and pressed colors come from styled attributes.
 */
package com.belnevia.wisedu.spannable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.mvp.model.bean.RewardUser;
import com.belnevia.wisedu.user.utils.UserUtil;

import java.util.List;

public class RewardListView extends AppCompatTextView {
    private List<RewardUser> datas;
    private int itemColor, itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    private int rewardNum;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * No attributes are read here, so itemColor and itemSelectorColor stay 0.
     */
    public RewardListView(Context context) {
        super(context);
    }

    public RewardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }

    public RewardListView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.initAttrs(attrs);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // Index 0 of the styleable array gives the name color and index 1 the pressed color;
            // each falls back to a color resource when the attribute is absent.
            this.itemColor = typedArray.getColor(
                    0, ResourcesCompat.getColor(getResources(), R.color.c383838, null));
            this.itemSelectorColor = typedArray.getColor(
                    1, ResourcesCompat.getColor(getResources(), R.color.cdddddd, null));
        } finally {
            // Recycling in finally returns the TypedArray even if a getColor call throws.
            typedArray.recycle();
        }
    }


    public List<RewardUser> getDatas() {
        return datas;
    }

    public void setDatas(List<RewardUser> datas, int rewardNum) {
        this.rewardNum = rewardNum;
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // On a null or empty list the builder stays empty, so setText clears the view and no icon
        // is shown.
        if (this.datas != null && this.datas.size() > 0) {
            builder.append(this.setImageSpan());//追加添加图片
            for (int i = 0; i < this.datas.size(); i++) {

                RewardUser item = this.datas.get(i);
                // The cached id defaults to "", so equals is never called on null; an item whose
                // id matches shows as "我" instead of its name.
                String userId = CacheFactory.loadSpCache("user_id", String.class, "");
                if (item != null) {
                    if (userId.equals(item.getId())) {//当前用户显示为"我"
                        builder.append(this.setClickableSpan("我", i));
                    } else {
                        String str = null;
                        // With aliases enabled, an empty alias falls back to the real name.
                        if (UserUtil.isShowAlias()) {
                            if (!TextUtils.isEmpty(item.getAlias())) {
                                str = item.getAlias();
                            } else {
                                str = item.getName();
                            }
                        } else {
                            str = item.getName();
                        }

                        builder.append(this.setClickableSpan(str, i));
                    }
                    // Every item but the last gets a comma; the suffix follows only the last one
                    // and only when rewardNum > 10, e.g. ten names with rewardNum 25 end in
                    // "等25人打赏".
                    if (i != datas.size() - 1) {
                        builder.append(", ");//追加添加逗号
                    } else if (rewardNum > 10) {
                        builder.append(" 等" + rewardNum + "人打赏");//追加超过10个的后缀名称
                    }
                }
            }
        }
        this.setText(builder);
        // A movement method is what routes touches on the text to the spans' onClick; without it
        // the names are not clickable.
        this.setMovementMethod(new CircleMovementMethod(itemSelectorColor));//必须调用否则无效果
    }


    private SpannableString setImageSpan() {
        // The text is two spaces; the image span covers only the first, and the second remains as
        // a gap before the first name.
        String text = "  ";
        SpannableString imgSpanText = new SpannableString(text);

        Drawable drawable = ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.circle_rewarded);
        // Bounds are required for the drawable to render inside a span; here 15dp square.
        drawable.setBounds(0, 0, UIUtils.dip2px(15), UIUtils.dip2px(15));

        imgSpanText.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }

    /**
     * 生成可点击的名称文本
     */
    @NonNull
    private SpannableString setClickableSpan(String textStr, int position) {

        // A null or empty name yields a zero-length span, which cannot be clicked.
        if (TextUtils.isEmpty(textStr)) {

            textStr = "";
        }

        SpannableString subjectSpanText = new SpannableString(textStr);

        // position is the index in datas, not a character offset, so it can be used directly with
        // getDatas().
        subjectSpanText.setSpan(new SpannableClickable(this.itemColor) {
            @Override
            public void onClick(View widget) {//设置文本的点击事件
                if (RewardListView.this.onItemClickListener != null) {
                    RewardListView.this.onItemClickListener.onClick(position);
                }
            }
        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return subjectSpanText;
    }

    /**
     * 描述：条目点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * position is the index into the list last passed to setDatas.
         */
        void onClick(int position);
    }
}
