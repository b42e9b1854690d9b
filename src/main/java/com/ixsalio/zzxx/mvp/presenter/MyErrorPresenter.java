/*
 * Loads the subject tabs for the error page and for the collection page. Each returned tab becomes
 * a CourseItemPage holding a new FragmentInMyError, the tab's title and its id, and the list goes
 * to the view. The two methods differ only in endpoint, view callback and the second argument to
 * FragmentInMyError.getInstance. A failed request sends null to the view instead of a list.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.activity.MyErrorActivity;
import com.ixsalio.zzxx.fragment.FragmentInMyError;
import com.ixsalio.zzxx.mvp.contract.MyErrorContract;
import com.ixsalio.zzxx.request.api.MinePageApi;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseItemPage;
import zzxx.bean.TopTabBean;

public class MyErrorPresenter extends BasePresenter<MyErrorContract.View> implements MyErrorContract.Presenter {

    private MyErrorActivity myErrorActivity;
    private MinePageApi minePageApi;

    public MyErrorPresenter(MyErrorActivity myErrorActivity) {
        this.myErrorActivity = myErrorActivity;
        // One API instance is created here and shared by both tab requests.
        minePageApi = create(MinePageApi.class);
    }

    @Override
    public void getAllTopTabs(final int levelId, final String userId) {
        makeRequest(minePageApi.getTopTabs(levelId, userId), new BaseObserver<List<TopTabBean>>() {
            @Override
            protected void onSuccess(List<TopTabBean> topTabBeans) {
                List<CourseItemPage> mPages = new ArrayList<>();
                for (TopTabBean dataBean : topTabBeans) {
                    CourseItemPage courseItemPage = new CourseItemPage();
                    // The second argument 0 marks fragments built from the error-tab request; the
                    // collection method passes 1 instead.
                    FragmentInMyError fragmentInMyError = FragmentInMyError.getInstance(dataBean.getId(), 0);
                    courseItemPage.setFragment(fragmentInMyError);
                    // A tab with a null subject name leaves the page title unset rather than
                    // setting null.
                    if (dataBean.getSubjectName() != null)
                        courseItemPage.setTitle(dataBean.getSubjectName());
                    courseItemPage.setId(dataBean.getId());
                    mPages.add(courseItemPage);
                }
                // Pages keep the server's order, and an empty response gives an empty list rather
                // than null.
                getView().onAllTopTabData(mPages);
            }

            @Override
            public void onError(Throwable t) {
                // Null marks failure, which the view can tell apart from an empty list; the view
                // is told before the base observer's own error handling runs.
                getView().onAllTopTabData(null);
                super.onError(t);
            }
        });

    }

    /** 获取收藏顶部标签**/
    @Override
    public void getCollectTopTabs(final int levelId, final String userId, final Integer collectType) {
        // collectType is passed straight to the endpoint with the level and user, unlike the
        // error-tab request.
        makeRequest(minePageApi.getCourseCollectionTabTops(levelId, userId, collectType), new BaseObserver<List<TopTabBean>>() {

            @Override
            protected void onSuccess(List<TopTabBean> topTabBeans) {
                List<CourseItemPage> mPages = new ArrayList<>();
                for (TopTabBean dataBean : topTabBeans) {
                    CourseItemPage courseItemPage = new CourseItemPage();
                    // The value 1 marks these fragments as collection pages.
                    FragmentInMyError fragmentInMyError = FragmentInMyError.getInstance(dataBean.getId(),1);
                    courseItemPage.setFragment(fragmentInMyError);
                    if (dataBean.getSubjectName() != null)
                        courseItemPage.setTitle(dataBean.getSubjectName());
                    courseItemPage.setId(dataBean.getId());
                    mPages.add(courseItemPage);
                }
                getView().onCollectTopTabData(mPages);
            }
            @Override
            public void onError(Throwable t) {
                // Failure reaches the collection callback as null, the same convention as the
                // error tabs.
                getView().onCollectTopTabData(null);
                super.onError(t);
            }
        });
    }

}
