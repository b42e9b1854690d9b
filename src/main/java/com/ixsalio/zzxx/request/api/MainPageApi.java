/*
 * Retrofit interface for the course service and a membership check. Each method maps to one
 * relative path and sends its arguments as query parameters for GET or as URL-encoded form fields
 * for POST. Every method returns an RxJava Observable of the BaseResponse wrapper, and nothing is
 * sent until it is subscribed, as the presenters' makeRequest does. Retrofit omits any null @Query
 * or @Field value. So a null Integer id or String gradeId, as in getVideoDetail,
 * getCourseSubjectCollect or getFilterCollection, simply leaves that parameter out. isMember uses
 * the member-server path prefix; every other method uses course-select.
 */
package com.ixsalio.zzxx.request.api;

import com.ixsalio.http.base.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import zzxx.bean.CommentBean;
import zzxx.bean.CourseCollectionBean;
import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.LevelListBean;
import zzxx.bean.LoginBean;
import zzxx.bean.SubjectCourseCollectionBean;
import zzxx.bean.TopTabBean;
import zzxx.bean.UserInfoBean1;
import zzxx.bean.VideoDetailBean;
import zzxx.db.bean.SubjectChapterBean;
import zzxx.db.bean.SubjectHomeBean;
import zzxx.db.bean.SubjectSectionBean;

/**
 * 课程相关接口：学段年级、学科课程、课程详情、评论、收藏
 */
public interface MainPageApi {

    /**
     * 游客可选的学段和年级
     */
    @GET("course-select/api/ownLevel/getLevelListByGuest")
    Observable<BaseResponse<List<LevelListBean>>> getLevelListByGuest();

    /**
     * levelId and isMember both travel as query parameters; the boolean is sent as true or false.
     */
    @GET("course-select/api/ownLevel/getLevelList")
    Observable<BaseResponse<List<LevelListBean>>> getLevelList(@Query("levelId") int levelId, @Query("isMember") boolean isMember);

    /**
     * 学科首页：章节导航和视频
     */
    @GET("course-select/api/subject/getSubjectHome")
    Observable<BaseResponse<SubjectHomeBean>> getSubjectHome(@Query("levelId") int levelId, @Query("subId") int subId,
                                                             @Query("gradeId") String gradeId);

    /**
     * Returns the chapter's video list wrapped in BaseResponse; CourseCommonPresenter swaps a null
     * body for an empty list.
     */
    @GET("course-select/api/subject/getChapterVideoList")
    Observable<BaseResponse<List<SubjectChapterBean>>> getChapterVideoList(@Query("chapterId") int chapterId);

    /**
     * The method name says SectionId, but the path is getSectionVideoList; only the sectionId
     * query is sent.
     */
    @GET("course-select/api/subject/getSectionVideoList")
    Observable<BaseResponse<List<SubjectSectionBean>>> getSectionIdVideoList(@Query("sectionId") int sectionId);

    /**
     * 课程视频详情
     */
    @GET("course-select/api/video/getVideoDetail")
    Observable<BaseResponse<VideoDetailBean>> getVideoDetail(@Query("levelId") Integer levelId, @Query("videoId") Integer videoId,
                                                             @Query("userId") Integer userId, @Query("token") String token,
                                                             @Query("isUserVideo") int isUserVideo);

    /**
     * 收藏/取消收藏视频；isCollect 1 收藏，0 取消
     */
    @FormUrlEncoded
    @POST("course-select/api/collect/videoCollect")
    Observable<BaseResponse<CourseCollectionBean>> postVideCollection(@Field("userId") String userId, @Field("videoId") Integer videoId,
                                                                      @Field("subjectId") Integer subjectId, @Field("isCollect") Integer isCollect);

    /**
     * 当前用户是否会员
     */
    @GET("member-server/api/member/isMember")
    Observable<BaseResponse<Boolean>> isMember();

    /**
     * 记录学习时长；isComplete 1 看完
     */
    @FormUrlEncoded
    @POST("course-select/api/ownUSerVideo/insertLearnTime")
    Observable<BaseResponse<Object>> updateLearnTime(@Field("videoId") int videoId, @Field("finishTime") int finishTime,
                                                     @Field("isComplete") int isComplete);

    /**
     * 课程点击量 +1
     */
    @GET("course-select/api/video/addClickCount")
    Observable<BaseResponse<Object>> addCourseClickCount(@Query("videoId") int videoId);

    /**
     * 视频播放量和播放时长
     */
    @FormUrlEncoded
    @POST("course-select/api/video/addVideoPlayTime")
    Observable<BaseResponse<Object>> addVideoClickNum(@Field("videoId") int videoId, @Field("videoPlayTime") int videoPlayTime);

    /**
     * 学习模块的用户信息（会员、积分）
     */
    @GET("course-select/api/user/getUserInfo")
    Observable<BaseResponse<UserInfoBean1>> getUserInfo();

    /**
     * Paging goes by page number and rows per page; the body is a single CommentBean, not a list.
     */
    @GET("course-select/api/comment/getCommentList")
    Observable<BaseResponse<CommentBean>> getCommentList(@Query("videoId") int videoId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 发表评论；返回为空表示成功，否则是被拒的敏感词
     */
    @FormUrlEncoded
    @POST("course-select/api/comment/addComment")
    Observable<BaseResponse<String>> comment(@Field("videoId") int videoId, @Field("content") String content, @Field("rating") int rating);

    /**
     * 有收藏的学科；collectType 0 收藏的课程，1 收藏的题目
     */
    @GET("course-select/api/collect/getCollectSubjectList")
    Observable<BaseResponse<List<TopTabBean>>> getCourseCollectionTabTops(@Query("levelId") int levelId, @Query("userId") String userId,
                                                                         @Query("collectType") int collectType);

    /**
     * 某学科收藏的课程，可按年级/章/节筛选
     */
    @GET("course-select/api/collect/getCollectVideoList")
    Observable<BaseResponse<SubjectCourseCollectionBean>> getCourseSubjectCollect(@Query("collectType") int collectType, @Query("userId") String userId,
                                                                                  @Query("subId") int subId, @Query("levelId") int levelId,
                                                                                  @Query("gradeId") String gradeId, @Query("chapterId") Integer chapterId,
                                                                                  @Query("sectionId") Integer sectionId);

    /**
     * 取消收藏，ids 用 "-" 连接
     */
    @GET("course-select/api/collect/deleteCollect")
    Observable<BaseResponse<LoginBean>> getdeleteCourseCollection(@Query("ids") String ids);

    /**
     * 收藏课程的筛选树（年级→章→节）
     */
    @GET("course-select/api/collect/getCollectScreen")
    Observable<BaseResponse<List<FilterErrorExerciseBean>>> getFilterCollection(@Query("subId") int subId, @Query("userId") String userId,
                                                                               @Query("domType") Integer domType, @Query("levelId") int levelId,
                                                                               @Query("collectType") int collectType);
}
