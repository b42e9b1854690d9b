/*
 * Declares the view callbacks and presenter requests for a course detail screen: collection state,
 * video detail, related courses, play authorization by vid, membership, learning time, click
 * counts and user info. Several requests take boxed Integer ids, so callers may pass null where
 * the primitives in other methods do not allow it.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import java.util.List;

import zzxx.bean.CourseCollectionBean;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.UserInfoBean1;
import zzxx.bean.VideoDetailBean;

public interface CourseDetailContract {

    interface View extends IBaseView {
        /**
         * The name keeps the spelling "Vide" and must match that spelling exactly in
         * implementations.
         */
        void onVideCollection(CourseCollectionBean rows);

        void onVideoDetail(VideoDetailBean videoDetail);

        void onAboutCourse(List<VideoDetailBean.AboutListBean> list);

        void onPlayAuth(PlayAuthBean playAuthBean);

        void onIsMember(boolean boo);

        void onInsertLearnTime();

        void onUserInfo(UserInfoBean1 userInfoBean, boolean boo);
    }

    interface Presenter {
        /**
         * userId is a String, while the other ids are boxed Integer values that can be null.
         */
        void postVideCollection(String userId, Integer videoId, Integer subjectId, Integer isCollect);

        /**
         * isUserVideo is a primitive int, unlike the nullable Integer ids before it.
         */
        void getVideoDetail(Integer levelId, Integer videoId, Integer userId, String token, int isUserVideo);

        void getPlayAuthByVid(String vid);

        void isMember();

        void updateLearnTime(int videoId, int finishTime, int isComplete);

        void addCourseClickCount(int videoId);

        void getUserInfo(boolean isVideoOver);

        void addVideoClickNum(int videoId, int videoPlayTime);
    }
}
