/*
 * Issues the collection feature's network calls through MainPageApi: tab categories, the collected
 * course list with or without grade, chapter and section filters, the filter categories, and
 * deletion by ids. Each call reads the current user id and grade level from local DAOs and builds
 * a Retrofit observable. makeRequest runs that observable off the main thread and hands it to a
 * BaseObserver, whose onSuccess passes the result to the caller's Data. One instance is shared
 * process-wide, and its topTabBeans and listBeans fields keep the latest tab and list results.
 */
package com.ixsalio.zzxx.collect.control;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.base.BaseResponse;
import com.ixsalio.http.rxjava.RetrofitClient;
import com.ixsalio.zzxx.request.api.MainPageApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.LoginBean;
import zzxx.bean.SubjectCourseCollectionBean;
import zzxx.bean.TopTabBean;
import zzxx.db.bean.UserInfoDaoBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.db.dao.UserInfoDao;

public class CollectNet {
    private static CollectNet instence;

    public static CollectNet getInstance() {
        if (instence == null) {
            synchronized (CollectNet.class) {
                if (instence == null) {
                    instence = new CollectNet();
                }
            }
        }
        return instence;
    }


    private CompositeDisposable composite;
    /**
     * Built once when the singleton is created, from the Retrofit instance that RetrofitClient
     * provides.
     */
    private final MainPageApi homePageApi = RetrofitClient.getInstance().getRetrofit().create(MainPageApi.class);
    /**
     * Holds the last successful tab response. Because the class is a singleton, it outlives the
     * screen that asked for it.
     */
    List<TopTabBean> topTabBeans = new ArrayList<>();

    //获取收藏课程头部标签分类
    public void getCourseCollectionTabTops(final Data data) {
        // getUserId is called directly on the result, so if getCurrentUserInfo returns null the
        // call throws before any request is made.
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        String userId = userInfo.getUserId();

        int levelId = CheckGradeDao.getInstance().queryleveId();
        makeRequest(homePageApi.getCourseCollectionTabTops(levelId, userId, 0), new BaseObserver<List<TopTabBean>>() {
            @Override
            protected void onSuccess(List<TopTabBean> topTabBeans_) {
                topTabBeans = topTabBeans_;
                data.success(topTabBeans_);
            }
        });

    }

    //获取收藏列表内容数据
    List<SubjectCourseCollectionBean.ListBean> listBeans = new ArrayList<>();

    /**
     * chapterId and sectionId are boxed so callers can pass null. On success the list replaces
     * listBeans and is also handed to the caller.
     */
    public void getCourseSubjectCollect(final int subId, String gradeId, Integer chapterId, Integer sectionId, final Data data) {
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        String userId = userInfo.getUserId();
        int levelId = CheckGradeDao.getInstance().queryleveId();
        makeRequest(homePageApi.getCourseSubjectCollect(0, userId, subId, levelId, gradeId, chapterId, sectionId),
                new BaseObserver<SubjectCourseCollectionBean>() {
                    @Override
                    protected void onSuccess(SubjectCourseCollectionBean subjectCourseCollectionBean) {
                        listBeans = subjectCourseCollectionBean.getList();
                        data.success(listBeans);
                    }
                });

    }

    //删除课程收藏
    public void getdeleteCourseCollection(final String ids, final Data data) {
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        userInfo.getUserId();
        CheckGradeDao.getInstance().queryleveId();
        // ids is passed through unchanged, and the response is parsed as a LoginBean and handed on
        // as is.
        makeRequest(homePageApi.getdeleteCourseCollection(ids), new BaseObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                data.success(loginBean);
            }
        });

    }


    /**
     * Same request as getCourseSubjectCollect with grade, chapter and section all null. It shares
     * listBeans with that method, so whichever response arrives last is the one kept.
     */
    public void getCourseSubjectCollect_(final int subId,  final Data data) {
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        String userId = userInfo.getUserId();
        int levelId = CheckGradeDao.getInstance().queryleveId();
        makeRequest(homePageApi.getCourseSubjectCollect(0, userId, subId, levelId, null, null, null),
                new BaseObserver<SubjectCourseCollectionBean>() {
                    @Override
                    protected void onSuccess(SubjectCourseCollectionBean subjectCourseCollectionBean) {
                        listBeans = subjectCourseCollectionBean.getList();
                        data.success(listBeans);
                    }
                });

    }


    //获取课程筛选分类标签列表
    public void getFilterCollection(final int subId,final Data data) {
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        String userId = userInfo.getUserId();
        int levelId = CheckGradeDao.getInstance().queryleveId();
        // The third argument is always null here, and the response is not stored, only passed to
        // the caller.
        makeRequest(homePageApi.getFilterCollection(subId, userId, null, levelId, 0),
                new BaseObserver<List<FilterErrorExerciseBean>>() {
                    @Override
                    protected void onSuccess(List<FilterErrorExerciseBean> filterErrorExerciseBeans) {
                        data.success(filterErrorExerciseBeans);
                    }
                });
    }


    /**
     * Lazily creates one CompositeDisposable and adds every request to it; each request is
     * removed from it again once it finishes or is disposed.
     */
    private <T> void makeRequest(Observable<BaseResponse<T>> observable, final BaseObserver<T> baseObserver) {
        if (composite == null) {
            composite = new CompositeDisposable();
        }
        // The request is subscribed on the io scheduler and its results are delivered on the
        // Android main thread, so onSuccess and every Data.success run on the UI thread.
        composite.add(observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally covers completion, error and disposal alike. delete only takes
                        // the observer out of the composite, unlike remove, which would also
                        // dispose it.
                        composite.delete(baseObserver);
                    }
                })
                .subscribeWith(baseObserver));
    }


    /**
     * success is a generic method, so each call site picks T: the list requests pass a List and
     * the delete passes a LoginBean, and an implementer must cast to the type it expects.
     */
    public interface Data {
        <T> void success(T data);
    }




}
