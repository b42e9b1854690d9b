/*
 * Builds the "my notes" screen with one tab and one MyNoteFragment page per subject. loadSubjects
 * reads the cached user id and the current level id from CheckGradeDao and requests the subject
 * tabs. It then hands the result, or null on error, to showSubjects. showSubjects refills
 * mSubjects, switches between the empty text and the tabs, and installs a fresh NotePageAdapter
 * that reads mSubjects for its count, pages and titles.
 */
package com.belnevia.wisedu.todayschool.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.fragment.MyNoteFragment;
import com.ixsalio.http.model.MyNoteBean;
import com.ixsalio.http.model.SubjectDataBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import zzxx.db.dao.CheckGradeDao;

/**
 * 我的笔记：按当前学段取有笔记的学科，每个学科一页 MyNoteFragment
 */
public class MyNoteActivity extends MvpActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvEmpty;
    /**
     * Backing list for NotePageAdapter; it changes only in showSubjects, right before a new
     * adapter is set.
     */
    private final List<SubjectDataBean> mSubjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleName("我的笔记");
        titleBar.setLeftActionClickListener(new TitleBar.LeftActionClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tvEmpty = findViewById(R.id.tv_empty);
        loadSubjects();
    }

    private void loadSubjects() {
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        int levelId = CheckGradeDao.getInstance().queryleveId();
        RetrofitManage.getInstance().getTopTabs(levelId, userId)
                .compose(TransformUtils.<MyNoteBean>defaultSchedulers())
                .subscribe(new Subscriber<MyNoteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends in the same empty state as a result with no
                        // subjects.
                        showSubjects(null);
                    }

                    @Override
                    public void onNext(MyNoteBean myNoteBean) {
                        // A null datas list is also shown as the empty state.
                        showSubjects(myNoteBean.getDatas());
                    }
                });
    }

    private void showSubjects(List<SubjectDataBean> subjects) {
        mSubjects.clear();
        if (subjects != null) {
            mSubjects.addAll(subjects);
        }
        // Only one of the empty text and the tab strip is visible, chosen from the refilled list.
        boolean isEmpty = mSubjects.isEmpty();
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // A new adapter is set on every call, so the pager builds its pages from the refilled
        // list. setupWithViewPager then creates the tabs from getPageTitle.
        viewPager.setAdapter(new NotePageAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class NotePageAdapter extends FragmentPagerAdapter {
        NotePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own subject object; positions map one-to-one to mSubjects.
            return MyNoteFragment.newInstance(mSubjects.get(position));
        }

        @Override
        public int getCount() {
            return mSubjects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSubjects.get(position).getSubjectName();
        }
    }
}
