/*
 * Shows one tab for each class linked to the current user, with a ClassFragment as each page.
 * onCreateView inflates the layout, binds the views and starts an asynchronous request for the
 * associated classes. onNext builds the page list and the titles and drops repeated class ids.
 * onCompleted then links the tab layout to the pager and sets an adapter that reads those two
 * lists. onDestroyView cancels the request before unbinding the views.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.module.basis.ui.view.widget.WaveProgressView;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyClassmateFragment extends Fragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.wpv)
    WaveProgressView wpv;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.class_tab)
    TabLayout classTab;
    @BindView(R.id.class_page)
    ViewPager classPage;
    Unbinder unbinder;
    /**
     * The pager's pages. onNext replaces this list rather than appending to it, and
     * ClassPageAdapter reads it by position.
     */
    private List<Fragment> mHolderList = new ArrayList<>();

    public MyClassmateFragment() {
    }

    public static MyClassmateFragment newInstance() {
        return new MyClassmateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_classmate, container, false);
        // Binding must come before initTab, because the request callbacks and the page listener
        // use classTab and classPage.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initTab();
        return rootView;
    }

    /**
     * Tab titles, kept index-aligned with mHolderList because both are filled in the same loop.
     */
    private List<String> titles;
    /**
     * Held so that onDestroyView can cancel the request.
     */
    private Subscription mSubscription;

    private void initTab() {
        String teacherId;
        // The default is null, so a missing user_type is treated as a non-teacher.
        String userType = CacheFactory.loadSpCache("user_type", String.class, null);
        // Teachers query by teacher_id, and everyone else queries by user_id.
        if ("T".equals(userType)) {
            teacherId = CacheFactory.loadSpCache("teacher_id", String.class, null);
        } else {
            teacherId = CacheFactory.loadSpCache("user_id", String.class, null);
        }
        // If the request fails, onError does nothing and the pager never gets an adapter, so no
        // tabs appear.
        mSubscription = RetrofitManage.getInstance().getAssociateClass(teacherId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<AssociateClassBean>() {
                    @Override
                    public void onCompleted() {
                        // Linking before the adapter is set still works, because TabLayout
                        // rebuilds its tabs when the pager's adapter changes. The adapter is set
                        // only here, after onNext has filled both lists.
                        classTab.setupWithViewPager(classPage);
                        ClassPageAdapter classPageAdapter = new ClassPageAdapter
                                (getChildFragmentManager());
                        classPage.setAdapter(classPageAdapter);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AssociateClassBean associateClassBean) {
                        List<AssociateClassBean.DataBean> classList = associateClassBean.getData();
                        mHolderList = new ArrayList<>();
                        titles = new ArrayList<>();
                        List<Integer> mClassIdList = new ArrayList<>();
                        // Example: rows with skbj "3", "3" and "5" give two pages, each titled
                        // from the first row of its class, because a repeated id is skipped.
                        for (int i = 0; i < classList.size(); i++) {
                            AssociateClassBean.DataBean dataBean = classList.get(i);
                            if (!mClassIdList.contains(Integer.valueOf(dataBean.getSkbj()))) {
                                mClassIdList.add(Integer.valueOf(dataBean.getSkbj()));
                                // The title joins the grade name, the class name and the suffix 班
                                // ("class").
                                titles.add(dataBean.getGradeName() + dataBean.getClassName() + "班");
                                ClassFragment classFragment = ClassFragment.getInstance(dataBean.getSkbj());
                                mHolderList.add(classFragment);
                            }
                        }
                    }
                });
        classPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Serves pages from the fragment's current mHolderList and titles, so it must be created only
     * after onNext has replaced them.
     */
    private class ClassPageAdapter extends FragmentPagerAdapter {
        public ClassPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions it has not created yet; after
            // that it reuses the attached fragment.
            return mHolderList.get(position);
        }

        @Override
        public int getCount() {
            // The tab count equals the number of distinct class ids that onNext found.
            return mHolderList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so the pending request is cancelled first and its
        // callbacks no longer arrive.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
