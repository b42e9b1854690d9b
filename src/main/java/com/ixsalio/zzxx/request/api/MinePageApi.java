package com.ixsalio.zzxx.request.api;

import com.ixsalio.http.base.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import zzxx.bean.ClassRankBean;
import zzxx.bean.ErrorProblemBean;
import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.GradeRankBean;
import zzxx.bean.IntegralListBean;
import zzxx.bean.LearnRecordBean;
import zzxx.bean.LoginBean;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.TopTabBean;

/**
 * “我的”页面的接口：学习记录、学习报告、错题本、积分
 */
public interface MinePageApi {

    /**
     * 本班学习时长排行；flag：today 今日，thisWeek 本周，空为累计
     */
    @GET("course-select/api/OwnLearingRecord/getClassRecord")
    Observable<BaseResponse<ClassRankBean>> getClassRank(@Query("flag") String flag);

    /**
     * 班级学习时长 TOP10
     */
    @GET("course-select/api/OwnLearingRecord/getGradeRecord")
    Observable<BaseResponse<List<GradeRankBean>>> getGradeRank(@Query("flag") String flag);

    /**
     * 错题列表（domType 2），subId 为空时不按学科筛选
     */
    @GET("course-select/api/dom/selectDomInfoNote")
    Observable<BaseResponse<List<ErrorProblemBean>>> getMyErrorProblem(@Query("userId") String userId, @Query("subId") Integer subId,
                                                                      @Query("domType") int domType, @Query("page") int page,
                                                                      @Query("rows") int rows, @Query("stuLevelId") int stuLevelId);

    /**
     * 收藏的题目
     */
    @GET("course-select/api/dom/selectCollectDomInfo")
    Observable<BaseResponse<List<ErrorProblemBean>>> getMyStartProblem(@Query("userId") String userId, @Query("subId") Integer subId,
                                                                      @Query("domType") int domType, @Query("page") int page,
                                                                      @Query("rows") int rows, @Query("stuLevelId") int stuLevelId);

    /**
     * 删除错题；collectType 2 为取消收藏
     */
    @GET("course-select/api/dom/deleteNewError")
    Observable<BaseResponse<LoginBean>> deleteNewError(@Query("id") Integer id, @Query("collectType") Integer collectType);

    /**
     * 点播视频的播放凭证
     */
    @GET("course-select/api/download/uploadFilePlayAuth")
    Observable<BaseResponse<PlayAuthBean>> getPlayAuthByVid(@Query("videoId") String videoId);

    /**
     * 错题的筛选树（年级→章→节）
     */
    @GET("course-select/api/dom/selectDomInfoScreenNote")
    Observable<BaseResponse<List<FilterErrorExerciseBean>>> getFilterErrorBean(@Query("subId") Integer subId, @Query("userId") String userId,
                                                                              @Query("domType") int domType, @Query("levelId") Integer levelId);

    /**
     * 收藏题目的筛选树
     */
    @GET("course-select/api/dom/selectCollectDomInfoScreen")
    Observable<BaseResponse<List<FilterErrorExerciseBean>>> getStartFilterErrorBean(@Query("subId") Integer subId, @Query("userId") String userId,
                                                                                   @Query("domType") int domType, @Query("levelId") Integer levelId);

    /**
     * 按年级/章/节筛选错题
     */
    @GET("course-select/api/dom/selectDomInfoNote")
    Observable<BaseResponse<List<ErrorProblemBean>>> getFilterError(@Query("userId") String userId, @Query("subId") Integer subId,
                                                                   @Query("domType") int domType, @Query("page") int page,
                                                                   @Query("rows") int rows, @Query("levelId") int levelId,
                                                                   @Query("gradeId") String gradeId, @Query("chapterId") Integer chapterId,
                                                                   @Query("sectionId") Integer sectionId);

    /**
     * 按年级/章/节筛选收藏的题目
     */
    @GET("course-select/api/dom/selectCollectDomInfo")
    Observable<BaseResponse<List<ErrorProblemBean>>> getStartFilterError(@Query("userId") String userId, @Query("subId") Integer subId,
                                                                        @Query("domType") int domType, @Query("page") int page,
                                                                        @Query("rows") int rows, @Query("levelId") int levelId,
                                                                        @Query("gradeId") String gradeId, @Query("chapterId") Integer chapterId,
                                                                        @Query("sectionId") Integer sectionId);

    /**
     * 我的积分
     */
    @GET("course-select/api/score/getUserScoreList")
    Observable<BaseResponse<IntegralListBean>> getIntegral();

    /**
     * 学习记录：今日、近一周、近一月
     */
    @GET("course-select/api/ownUSerVideo/getUserVideoRecord2.4")
    Observable<BaseResponse<LearnRecordBean>> getLearnRecord(@Query("levelId") int levelId);

    /**
     * 删除学习记录，ids 用 "-" 连接
     */
    @GET("course-select/api/ownUSerVideo/deleteUserVideoRecord")
    Observable<BaseResponse<LoginBean>> deleteLearnRecord(@Query("ids") String ids);

    /**
     * 有错题的学科
     */
    @GET("course-select/api/dom/getSubjectErrorNumListByLevelId")
    Observable<BaseResponse<List<TopTabBean>>> getTopTabs(@Query("levelId") int levelId, @Query("userId") String userId);

    /**
     * 有收藏的学科；collectType 0 收藏的课程，1 收藏的题目
     */
    @GET("course-select/api/collect/getCollectSubjectList")
    Observable<BaseResponse<List<TopTabBean>>> getCourseCollectionTabTops(@Query("levelId") int levelId, @Query("userId") String userId,
                                                                         @Query("collectType") Integer collectType);
}
