/*
 * Backs the course detail screen: video detail and related courses, collect and uncollect, play
 * auth, membership, learning time, user info and two view counters. Each one is a MainPageApi or
 * MinePageApi call passed to makeRequest and reported to the view if one is attached. This class
 * has no constructor that attaches a view, so results reach a view only after attachView is called
 * on it. The two counters report nothing back.
 */
package com.ixsalio.zzxx.mvp.presenter;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.CourseDetailContract;
import com.ixsalio.zzxx.request.api.MainPageApi;
import com.ixsalio.zzxx.request.api.MinePageApi;

import java.util.ArrayList;

import zzxx.bean.CourseCollectionBean;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.UserInfoBean1;
import zzxx.bean.VideoDetailBean;

/**
 * 课程详情：视频信息、收藏、播放凭证、会员、学习时长和点击量
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private final MainPageApi mainPageApi = create(MainPageApi.class);
    /**
     * Play auth is the only request that goes through MinePageApi.
     */
    private final MinePageApi minePageApi = create(MinePageApi.class);

    @Override
    public void postVideCollection(String userId, Integer videoId, Integer subjectId, Integer isCollect) {
        makeRequest(mainPageApi.postVideCollection(userId, videoId, subjectId, isCollect), new BaseObserver<CourseCollectionBean>() {
            @Override
            protected void onSuccess(CourseCollectionBean courseCollectionBean) {
                if (isViewAttached()) {
                    getView().onVideCollection(courseCollectionBean);
                }
            }
        });
    }

    @Override
    public void getVideoDetail(Integer levelId, Integer videoId, Integer userId, String token, int isUserVideo) {
        makeRequest(mainPageApi.getVideoDetail(levelId, videoId, userId, token, isUserVideo), new BaseObserver<VideoDetailBean>() {
            @Override
            protected void onSuccess(VideoDetailBean videoDetailBean) {
                // A null detail body is dropped entirely, and neither callback runs. A non-null
                // body reaches onVideoDetail first and then onAboutCourse, with a null related
                // list replaced by an empty one.
                if (isViewAttached() && videoDetailBean != null) {
                    getView().onVideoDetail(videoDetailBean);
                    getView().onAboutCourse(videoDetailBean.getAboutList() == null
                            ? new ArrayList<VideoDetailBean.AboutListBean>() : videoDetailBean.getAboutList());
                }
            }
        });
    }

    @Override
    public void getPlayAuthByVid(String vid) {
        makeRequest(minePageApi.getPlayAuthByVid(vid), new BaseObserver<PlayAuthBean>() {
            @Override
            protected void onSuccess(PlayAuthBean playAuthBean) {
                if (isViewAttached()) {
                    getView().onPlayAuth(playAuthBean);
                }
            }
        });
    }

    @Override
    public void isMember() {
        makeRequest(mainPageApi.isMember(), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean member) {
                if (isViewAttached()) {
                    // Boolean.TRUE.equals turns a null body into false.
                    getView().onIsMember(Boolean.TRUE.equals(member));
                }
            }
        });
    }

    @Override
    public void updateLearnTime(int videoId, int finishTime, int isComplete) {
        makeRequest(mainPageApi.updateLearnTime(videoId, finishTime, isComplete), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (isViewAttached()) {
                    // The callback name follows the endpoint path insertLearnTime, not this
                    // method's name.
                    getView().onInsertLearnTime();
                }
            }
        });
    }

    @Override
    public void addCourseClickCount(int videoId) {
        // Nothing is reported back; the success body is ignored.
        makeRequest(mainPageApi.addCourseClickCount(videoId), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
            }
        });
    }

    @Override
    public void getUserInfo(final boolean isVideoOver) {
        makeRequest(mainPageApi.getUserInfo(), new BaseObserver<UserInfoBean1>() {
            @Override
            protected void onSuccess(UserInfoBean1 userInfoBean) {
                if (isViewAttached()) {
                    getView().onUserInfo(userInfoBean, isVideoOver);
                }
            }
        });
    }

    @Override
    public void addVideoClickNum(int videoId, int videoPlayTime) {
        // Like addCourseClickCount, nothing is reported back.
        makeRequest(mainPageApi.addVideoClickNum(videoId, videoPlayTime), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
            }
        });
    }
}
