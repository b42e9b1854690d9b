/*
 * Shows a course's teacher photo, teacher description and rich-text course description, all read
 * from the parcelable argument stored under "data". initView finds the three views, and initData
 * fills them, so initView has to run first or the view fields are still null. onDestroy releases
 * the rich-text rendering that initData tied to this fragment.
 */
package com.ixsalio.zzxx.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsalio.http.base.BaseFragment;
import com.ixsalio.zzxx.R;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import zzxx.bean.VideoDetailBean;

/**
 * Function:  课程Fragment
 */

public class DetailFragment extends BaseFragment {

    private CircleImageView iv_teacher;
    private TextView tvIntroduce;
    private TextView tv_rich;

    @Override
    protected void initView(View view) {
        iv_teacher = (CircleImageView) view.findViewById(R.id.iv_teacher);
        tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        tv_rich = (TextView) view.findViewById(R.id.tv_rich);
    }

    private VideoDetailBean.DetailBean courseDetail;

    @Override
    protected void initData() {
        RichText.initCacheDir(mContext);
        courseDetail = getArguments().getParcelable("data");
        // With no "data" argument, the method returns before any view is filled, so the layout
        // keeps its defaults.
        if (courseDetail == null)
            return;
        String teacherUrl = courseDetail.getTeacherImgUrl();
        String teacherDesc = courseDetail.getTeacherDesc();
        String courseDesc = courseDetail.getVideoDesc();
        // A null description becomes "", so RichText always receives a non-null string.
        courseDesc = TextUtils.isEmpty(courseDesc) ? "" : courseDesc;

        //导入用Glide加载圆形图片
        Glide.with(this)
                .load(teacherUrl)
                .error(R.drawable.default_head)
                .into(iv_teacher);

        tvIntroduce.setText(teacherDesc);

        //使用RichText加载富文本
        RichText.from(courseDesc)
                .autoFix(true)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .bind(this)
                .into(tv_rich);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the rich-text loads that bind(this) tied to this fragment.
        RichText.clear(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    /**
     * The factory attaches no arguments; callers must supply "data" through setArguments.
     */
    public static DetailFragment getInstance() {
        return new DetailFragment();
    }
}
