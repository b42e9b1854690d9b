/*
 * Declares the app's HTTP endpoints as one Retrofit interface, and Retrofit builds the
 * implementation at runtime from the annotations, so changing a path, verb or parameter key here
 * changes the request that goes out. Each method pairs a verb with either a path resolved against
 * the Retrofit instance's base URL or, for the two methods that take a @Url argument, a full URL
 * supplied per call. Arguments travel as query parameters, form fields, path segments or a
 * converter-serialized body, and replies are decoded into the named model classes. Most methods
 * return an RxJava 1 Observable, which needs an RxJava call adapter on the Retrofit instance and
 * sends its request only when subscribed; the three Call methods are run by the caller. The
 * methods share no state, and no call order is enforced here.
 */
package com.ixsalio.http.rxjava;

import com.ixsalio.http.model.ADBean;
import com.ixsalio.http.model.AccountBean;
import com.ixsalio.http.model.AddFAQBean;
import com.ixsalio.http.model.AlipayBean;
import com.ixsalio.http.model.Answer;
import com.ixsalio.http.model.AnsweringBean;
import com.ixsalio.http.model.ApplicationListBean;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.model.BaseBean;
import com.ixsalio.http.model.CallTheRollBean;
import com.ixsalio.http.model.CancelRaiseHands;
import com.ixsalio.http.model.ChangePassBean;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.CheckChatRoomBean;
import com.ixsalio.http.model.ClassBean;
import com.ixsalio.http.model.ConsultBean;
import com.ixsalio.http.model.ConsultDetailBean;
import com.ixsalio.http.model.DelTeacherBean;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.DepartmentPeopleBean;
import com.ixsalio.http.model.DepartmentsBean;
import com.ixsalio.http.model.FAQListBean;
import com.ixsalio.http.model.FeedHistoryBean;
import com.ixsalio.http.model.GourpListBean;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.http.model.GroupIdBean;
import com.ixsalio.http.model.GroupNotificationNumber;
import com.ixsalio.http.model.HandsUp;
import com.ixsalio.http.model.HandsUpDown;
import com.ixsalio.http.model.HandsUpStatus;
import com.ixsalio.http.model.IdentityBean;
import com.ixsalio.http.model.InsertClassTeacherBean;
import com.ixsalio.http.model.IsCreateLive;
import com.ixsalio.http.model.IsFocusBean;
import com.ixsalio.http.model.IsHandsUpStatus;
import com.ixsalio.http.model.IsHeadTeacher;
import com.ixsalio.http.model.LCUserListBean;
import com.ixsalio.http.model.LiveExercises;
import com.ixsalio.http.model.LiveIdBean;
import com.ixsalio.http.model.LiveRegisterBean;
import com.ixsalio.http.model.MyFocusListBean;
import com.ixsalio.http.model.MyNoteBean;
import com.ixsalio.http.model.QueryQuestionBean;
import com.ixsalio.http.model.ReplayDataBean;
import com.ixsalio.http.model.SendHandsUpBean;
import com.ixsalio.http.model.SetGroupNameBean;
import com.ixsalio.http.model.StuTeacherBean;
import com.ixsalio.http.model.SubjectBean;
import com.ixsalio.http.model.SystemMessageBean;
import com.ixsalio.http.model.TeacherClassBean;
import com.ixsalio.http.model.TeacherSearchBean;
import com.ixsalio.http.model.TodayClassRandBean;
import com.ixsalio.http.model.TokenBean;
import com.ixsalio.http.model.TopTabBean;
import com.ixsalio.http.model.UpdateInfoBean;
import com.ixsalio.http.model.UpdateTeacherBean;
import com.ixsalio.http.model.UploadAppVBean;
import com.ixsalio.http.model.UserAnswerBean;
import com.ixsalio.http.model.UserInfoByIdBean;
import com.ixsalio.http.model.VisitorInfoBean;
import com.ixsalio.http.model.WxPayBean;

import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.model.CountDown;
import com.ixsalio.http.base.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import zzxx.bean.ListGradeListBean;
import zzxx.bean.MineLearnRecordBean;
import zzxx.bean.UserInfoBean;

/**
 * Paths are grouped by their first segment, one per backend service (backend-web, news-web,
 * course-select, live-web, leave-server, member-server, online-shop and others), and that segment
 * sits in each annotation rather than in the base URL. Several methods hit the same endpoint.
 * getConsultByChannelId and getConsultByChannelIdRefresh are identical. updateHead and updateBg
 * share one path and differ only in the query key. getGroupDetail and getGroupDetail1 differ in id
 * type and return style. Observables from Retrofit are cold, so every subscription sends a fresh
 * request, and non-2xx replies arrive as errors rather than as beans.
 */
public interface RetrofitService {

    /**
     * 用于版本检测
     *
     * @param addCurrVersion
     * @return
     */

    @POST("news-web/version/initAppVersion")
    @FormUrlEncoded
    Observable<UploadAppVBean> initAppVersion(@Field("addCurrVersion") String addCurrVersion, @Field("schId") int schId);

    /**
     * 家长访客端获取用户信息
     * @return
     */
    @GET("backend-web/bind/profile")
    Observable<VisitorInfoBean> getVisitorUserInfo();
    /**
     * 获取用户信息
     * @return
     */
    @GET("backend-web/bind/profileIOS")
    Observable<UserInfoBean> getUserInfo();
    /**
     * 获取用户信息(用户中心)
     * @return
     */
    @GET("backend-web/manager/getUserId")
    Observable<UserInfoByIdBean> getUserInfo(@Query("userId") String userId);

    /**
     * 通过userId 和 groupUserId 获取用户信息
     * @param userId
     * @param groupUserId
     * @return
     */
    @GET("backend-web/manager/getUserIdAndGroupUserId")
    Observable<UserInfoByIdBean> getUserInfoByGroup(@Query("userId") String userId,@Query("groupUserId") String groupUserId);

    /**
     * 扩展用户信息
     *
     * @param userIds
     * @return
     */
    @GET("backend-web/manager/getUserIds")
    Observable<LCUserListBean> getUserProfiles(@Query("userIds") String userIds);

    /**
     * 退出登录
     * @return
     */
    @GET("backend-web/auth/logout")
    Observable<UpdateInfoBean> logout();

    /**
     * 获取即时通讯 token
     * @param id 用户id
     * @param name 用户名
     * @param portrait 头像地址
     * @return
     */
    @GET("backend-web/manager/getToken")
    Observable<TokenBean> getToken(@Query("id") String id, @Query("name") String name, @Query("portrait") String portrait);

    /**
     * 获取用户身份列表
     */
    @GET("backend-web/bind/profiles")
    Observable<IdentityBean> getUserIdentityList();

    /**
     * 修改头像
     * @param headUrl
     * @return
     */
    @GET("backend-web/bind/updateUserUrl")
    Observable<UpdateInfoBean> updateHead(@Query("headUrl") String headUrl);
    /**
     * 修改背景
     * @param backgroundUrl
     * @return
     */
    @GET("backend-web/bind/updateUserUrl")
    Observable<UpdateInfoBean> updateBg(@Query("backgroundUrl") String backgroundUrl);

    /**
     * 切换身份
     * @param idFamily
     * @param userId
     * @return
     */
    @GET("backend-web/bind/switchProfile")
    Observable<UpdateInfoBean> switchUserIdentity(@Query("idFamily")String idFamily,@Query("userId") String userId);

    /**
     * 更新平台类型
     * @param platformType 类型
     * @return
     */
    @GET("backend-web/bind/updatePlatformByPrimaryKey")
    Observable<UpdateInfoBean> updatePlatformByPrimaryKey(@Query("platformType") int platformType);

    /**
     * 删除绑定
     * @param idFamily
     * @param userId
     * @return
     */
    @GET("backend-web/bind/deleteBind")
    Observable<DeleteFocusBean> deleteBind(@Query("idFamily")int idFamily,@Query("userId")String userId);

    /**
     * 百家公告资讯
     *
     * @param channelId
     * @param page
     * @param rows
     * @return
     */

    @GET("news-web/information/selectInformationByChannelId")
    Observable<ConsultBean> getConsultByChannelId(@Query("channelId") String channelId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 百家公告资讯
     *
     * @param channelId
     * @param page
     * @param rows
     * @return
     */

    @GET("news-web/information/selectInformationByChannelId")
    Observable<ConsultBean> getConsultByChannelIdRefresh(@Query("channelId") String channelId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 百家公告详情
     *
     * @param freshId
     * @return
     */
    @GET("news-web/information/getAppInformationDetailById")
    Observable<ConsultDetailBean> getConsultDetail(@Query("freshId") String freshId);
    /**
     * 资讯详情下的推荐视频
     *
     * @param freshId
     * @return
     */
    @GET("news-web/information/selectRecommendVideoList")
    Observable<com.belnevia.wisedu.user.bean.ConsultBean> getConsultVideoList(@Query("freshId") String freshId);
    /**
     * 添加点击数
     *
     * @param freshId
     * @return
     */
    @FormUrlEncoded
    @POST("news-web/information/accumulative")
    Observable<AccountBean> accumulative(@Field("freshId") String freshId);
    /**
     * 意见反馈类型
     *
     * @return
     */
    @GET("news-web/question/selectAppQuestionList")
    Observable<FAQListBean> getFAQList();

    /**
     * 用户反馈
     * schId     学校id
     */
    @FormUrlEncoded
    @POST("news-web/feedback/addTFeedback")
    Observable<AddFAQBean> addFAQ(@Field("title") String title,
                                  @Field("content") String content,
                                  @Field("eqtNum") String eqtNum,
                                  @Field("imgList") String imgList,
                                  @Field("userId") String userId,
                                  @Field("feedbackType") String feedbackType,
                                  @Field("schId") int schId);

    /**
     * 意见反馈历史记录
     */
    @GET("news-web/feedback/selectTFeedbackAll")
    Observable<FeedHistoryBean> getHistoryFeedBack(@Query("userId") String userId,
                                                   @Query("page") int page,
                                                   @Query("rows") int rows);

    /***获取学习记录*/
    @GET("course-select/api/ownUSerVideo/getUserVideoRecord2.4")
    Observable<MineLearnRecordBean> getLearnRecord(@Query("levelId") int levelId);

    /***
     * 根据身份获取学校年级信息
     * */
    @GET("course-select/api/ownLevel/getLevelList")
    Observable<ListGradeListBean> getGradeListMember(@Query("isMember") boolean isMember);

    /**
     * Unlike the annotated paths, the target URL is passed whole on each call, and Retrofit
     * resolves it against the base URL only when it is relative. The RequestBody is sent untouched
     * with its own content type, and no converter runs. The raw ResponseBody comes back through a
     * Call that the caller must execute or enqueue. The body has to be closed after reading, or
     * its connection is not released. A Call runs once, so a retry needs call.clone().
     */
    @POST
    Call<ResponseBody> addQuestion(@Url String url, @Body RequestBody requestBody);

    /**
     * Sends userId and callId as a form body. Retrofit writes the int callId as decimal text, so
     * 42 becomes callId=42, and a null userId drops that field rather than sending an empty one.
     * The reply is parsed into CallTheRollBean, the same type enterLive returns, so a change to
     * that bean affects both calls.
     */
    @FormUrlEncoded
    @POST("live-web/app/liveUserCall/liveUserCallLogInsert")
    Observable<CallTheRollBean> callTheRoll(@Field("userId") String userId, @Field("callId") int callId
            );

    @FormUrlEncoded
    @POST("live-web/app/liveshow/Registeyunxin")
    Observable<LiveRegisterBean> liveRegister(@Field("userId") String userId);

    /**
     * queryQuestions and queryAllQuestions take the same liveId and userId and return the same
     * QueryQuestionBean, differing only in the endpoint path. Both are GET requests, so the values
     * go in the query string, for example ?liveId=7&userId=abc. Retrofit percent-encodes userId
     * and omits it when it is null.
     */
    @GET("live-web/app/question/queryByLiveIdAndStatus")
    Observable<QueryQuestionBean> queryQuestions(@Query("liveId") int liveId, @Query("userId") String userId);

    /**
     * Same parameters and bean as queryQuestions, with only the last path segment differing. Any
     * change to QueryQuestionBean's shape must therefore suit both endpoints' replies.
     */
    @GET("live-web/app/question/queryByLiveIdAndUserIdAndStatus")
    Observable<QueryQuestionBean> queryAllQuestions(@Query("liveId") int liveId, @Query("userId") String userId);

    //直播端答题接口
    @GET("live-web/app/liveExercises/answering")
    Observable<AnsweringBean> getTeacherQuestion(@Query("liveId") int liveId);
    @POST("live-web/app/liveExercises/userAnswer")
    Observable<UserAnswerBean> submitUserAnswer(@Body Answer answer);
    //查询举手状态

    @FormUrlEncoded
    @POST("live-web/app/raiseHands/selectByUserIdAndLiveId")
    Observable<IsHandsUpStatus> getIsHandsStatus(@Field("liveId") int liveId,
                                                 @Field("userId") String userId);
    //请求是否已经主播调用回答
    @FormUrlEncoded
    @POST("live-web/app/raiseHands/updateIsCalledByUserIdAndIsCalled")
    Observable<IsCreateLive> setHandsStatus(@Field("liveId") int liveId,
                                            @Field("userId") String userId);
    //请求是否可以回答
    @POST("live-web/app/liveCourse/getLiveCourseByKey")
    Observable<HandsUpStatus> getHandsUpStatus(@Query("id") int id);

    //根据学校id获取直播id
    @GET("live-web/api/app/live/getAppMobileLiveDetail/{schId}")
    Observable<LiveIdBean> getLiveId(@Path("schId") int schId);
    //获取学生端我的笔记界面数据

    @GET("course-select/api/dom/selectDomInfoNote")
    Observable<Object> getMyNotes(@Query("userId") String userId , @Query("subId") Integer subId
                                  , @Query("domType") int domType, @Query("page") int page
                                  , @Query("rows") int rows, @Query("stuLevelId") int stuLevelId);

    //根据课程id获取回放链接
    @FormUrlEncoded
    @POST("live-web/app/liveCourse/selectUrlByCourseId")
    Observable<ReplayDataBean> getReplayData(@Field("courseId") String courseId);

    //重新进入直播
    @GET("live-web/app/liveCourse/enterLive")
    Observable<CallTheRollBean> enterLive(@Query("userId") String userId, @Query("liveId") int liveId);

    //退出直播
    @FormUrlEncoded
    @POST("live-web/app/liveCourse/leaveLive")
    Observable<BaseBean> logoutLive(@Field("userId") String userId, @Field("liveId") int liveId);

    //查询直播问答
    @GET("live-web/app/liveExercises/userAnswerList")
    Observable<LiveExercises> getLiveExercises(@Query("liveId") int liveId, @Query("userId") String userId);

    //下载文件
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    //获取滚动公告图片
    @GET("news-web/homePage/getThomePageBySchId/{schId}")
    Observable<ADBean> getAddPicture(@Path("schId") int schId);

    //修改密码
    @FormUrlEncoded
    @POST("cas-admin/cas/user/modifyPassWorld")
    Observable<ChangePassBean> changePassword(@Field("userId") String userId, @Field("ps") String ps, @Field("passworld") String password);

    //绑定手机：发送验证码（强制绑定时手机号加密）
    @FormUrlEncoded
    @POST("backend-web/bind/sendValidCode")
    Observable<BaseResponse<CountDown>> sendValidCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("backend-web/bind/sendBindValidCode")
    Observable<BaseResponse<CountDown>> sendBindValidCode(@FieldMap Map<String, String> params);

    //绑定手机：校验验证码后绑定
    @FormUrlEncoded
    @POST("backend-web/bind/accountBind")
    Observable<BaseResponse<BindAccount>> accountBind(@FieldMap Map<String, String> params);

    //强制绑定手机
    @FormUrlEncoded
    @POST("backend-web/bind/forceBindPhone")
    Observable<BaseResponse<BindAccount>> forceBindPhone(@FieldMap Map<String, String> params);

    //查询顶部tab
    @GET("course-select/api/dom/getSubjectNoteNumListByLevelId")
    Observable<MyNoteBean> getTopTabs(@Query("levelId")  int levelId, @Query("userId") String userId);

    //微信支付订单生成 会费
    @FormUrlEncoded
    @POST("course-select/pay/payWeiXinOrder")
    Observable<WxPayBean> wxpayJiaofei(@Field("userId") String userId,
                                       @Field("schId") String schId,
                                       @Field("courseId") String courseId,
                                       @Field("amount") String amount,
                                       @Field("payType") String payType,
                                       @Field("ip") String ip,
                                       @Field("body") String body);

    /**
     * 微信支付订单生成
     * amount  支付金额
     * ip  支付终端IP
     * body 商品描述
     * payType 支付类型
     * isMember 是否购买会费标示
     * userId   用户id
     * schId     学校id
     */
    @FormUrlEncoded
    @POST("member-server/pay/payWeiXinOrder")
    Observable<WxPayBean> wxpay(@Field("userId") String userId, @Field("schId") String schId, @Field("isMember") String isMember, @Field("amount") String amount,
                                @Field("payType") String payType, @Field("ip") String ip, @Field("body") String body);

    //在线商店 微信支付
    @FormUrlEncoded
    @POST("online-shop/pay/payWeiXinOrder")
    Observable<WxPayBean> wxpayBook(@Field("userId") String userId,
                                    @Field("body") String body,
                                    @Field("payType") String payType,
                                    @Field("ip") String ip,
                                    @Field("schId") String schId,
                                    @Field("orderNo") String orderNo);
    /**
     * 获取学科列表
     * xqId    学期
     * schId     学校id
     */
    @GET("task-web/zxjx0100/getSubjectByXqId/{xqId}/{schId}")
    Observable<SubjectBean> getSubjects(@Path("xqId") int xqId, @Path("schId") int schId);

    //支付宝订单生成
    @FormUrlEncoded
    @POST("member-server/pay/alipay")
    Observable<AlipayBean> alipay(@Field("userId") String userId, @Field("schId") String schId, @Field("isMember") String isMember, @Field("totalMoeny") String totalMoeny);

    //在线商店 支付宝订单生成
    @FormUrlEncoded
    @POST("online-shop/pay/alipay")
    Observable<AlipayBean> alipayBook(@Field("userId") String userId, @Field("schId") String schId, @Field("orderNo") String orderNo);

    //支付宝订单生成 会费
    @FormUrlEncoded
    @POST("course-select/pay/alipay")
    Observable<AlipayBean> alipayJiaofei(@Field("userId") String userId, @Field("schId") String schId, @Field("courseId") String courseId, @Field("totalMoeny") String totalMoeny);

    //查询收藏状态
    @FormUrlEncoded
    @POST("backend-web/chatCollect/isCollect")
    Observable<IsFocusBean> isFocus(@Field("userId") String userId, @Field("collectUserId") String collectUserId);

    //查询收藏列表
    @GET("backend-web/chatCollect/list")
    Observable<MyFocusListBean> getFocusList(@Query("userId")String userId, @Query("studentId")String studentId);

    /**
     * 添加通讯录收藏
     * collectType 收藏类型
     * groupId     聊天群组id
     * useId       当前用户id
     * collectUserId 被收藏用户id
     * collectFamilyName 被收藏用户家庭身份名称
     */
    @FormUrlEncoded
    @POST("backend-web/chatCollect/insert")
    Observable<DeleteFocusBean> addFocus(@Field("userId") String userId, @Field("groupId") int groupId,
                                         @Field("collectUserId") String collectUserId, @Field("collectType") int collectType,
                                         @Field("collectFamilyName")String collectFamilyName, @Field("studentId") String studentId);
    /**
     * 取消收藏
     * useId       当前用户id
     * collectType 收藏类型
     * groupId     聊天群组id
     * collectUserId 被收藏用户id
     */
    @FormUrlEncoded
    @POST("backend-web/chatCollect/delete")
    Observable<DeleteFocusBean> deleteFocus(@Field("collectUserId") String collectUserId,
                                            @Field("groupId") int groupId, @Field("type") int collectType,
                                            @Field("userId") String userId);

//获取学生任课老师列表
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/getStuTeacherList")
    Observable<StuTeacherBean> getStuTeacherList(@Field("classId") String classId, @Field("userId") String stuId, @Field("studentId") String studentId);

/**
 * 获取聊天群组列表 （教师、学生、家长）
 * pageNo 第几页
 * pageSize 每页条数
 * roleType	 角色编码
 * userId id
 * schId 学校id
 */
@GET("backend-web/chatGroup/pageList")
Observable<GourpListBean> getGroupList(@Query("userType") String roleType, @Query("userId") String userId, @Query("stuId") String stuId, @Query("schId") int schId, @Query("page") int pageNo, @Query("rows") int pageSize);

    //获取学生聊天群组列表
    @GET("leave-server/chatGroup/getStuGroup")
    Observable<GourpListBean> getStuGroupList(@Query("stuId") String stuId, @Query("schId") int schId);

//获取部门
    @FormUrlEncoded
    @POST("backend-web/mgr/department/loadDepartments")
    Observable<DepartmentsBean> getDepartments(@Field("idSchool") int idSchool, @Field("parentId") int parentId);

    /**
     * Sends a department id, the caller's userId and the school as schoolId, all in the query
     * string of a GET request. getDepartments sends the school under idSchool as a form field, so
     * the same school value goes out under two different keys depending on the call. The int
     * values are always present because primitives cannot be null.
     */
    @GET("backend-web/mgr/departmentPeople/selectAppPeopleList")
    Observable<DepartmentPeopleBean> getDepartmentPeople(@Query("id") int id, @Query("userId") String userId, @Query("schoolId") int schoolId);

    /**
     * Reads the chat time setting as ChatTimeBean, taking only userId in the query string.
     * setChatGroupTime writes under the same chatGroup path prefix, sending schId, startTime,
     * endTime, userId and workDays as form fields.
     */
    @GET("backend-web/chatGroup/getChatTime")
    Observable<ChatTimeBean> getChatTime(@Query("userId") String userId);

    //获取群聊讨论组详情
    @GET("backend-web/chatGroup/getById")
    Observable<GroupDetailBean> getGroupDetail(@Query("idChatGroup") String idChatGroup);

    //获取群聊讨论组详情
    @GET("backend-web/chatGroup/getById")
    Call<GroupDetailBean> getGroupDetail1(@Query("idChatGroup") int idChatGroup);
//获取讨论组id
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/getGroupIds")
    Observable<GroupIdBean> getGroupIds(@Field("claId") String claId, @Field("schId") String schId);
    //更新讨论组消息
    @FormUrlEncoded
    @POST("backend-web/chatGroup/updateGroup")
    Observable<SetGroupNameBean> updateGroup(@Field("id") int id, @Field("groupId") String groupId, @Field("nameGroup") String nameGroup, @Field("headUrl") String headUrl, @Field("profile") String profile, @Field("subTitle") String subTitle);
    //查看讨论组通知数量
    @GET("class-circle/announcement/countNoReadNum")
    Observable<GroupNotificationNumber> getGroupNotification(@Query("groupId") String groupId);
    //获取系统消息
    @FormUrlEncoded
    @POST("wxm-base/news/getUserNews")
    Observable<SystemMessageBean> getSystemMessages(@Field("userId") String userId, @Field("time") String time);
    //查询是否为班主任
    @GET("class-circle/announcement/getTeaType")
    Observable<IsHeadTeacher> getIsHeadTeacher(@Query("userId") String userId, @Query("userType") String userType, @Query("groupId") String groupId);

    //获取老师班级
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/getTeacherClassRoom")
    Observable<TeacherClassBean> getTeacherClassRoom(@Field("loginName") String loginName);

    /**
     * Posts loginName and schId, both as strings, and decodes the result into ClassBean.
     * getTeacherClassRoom sends the same loginName key to the same headTeacherSetting service
     * without schId. Here schId is a String, while many other methods send schId as an int, so
     * callers convert it before calling.
     */
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/getSchAreaList")
    Observable<ClassBean> getSchAreaList(@Field("loginName") String loginName, @Field("schId") String schId);

    //分辨老师是否是班主任,修改班主任  1 成功
            //参数 ：id - 表ID ； BZRGH – 班主任工号
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/updateHeadTeacher")
    Observable<UpdateTeacherBean> updateHeadTeacher(@Field("ID") String ID, @Field("BZRGH") String BZRGH);

    //获取关联班级
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/getTeacherCourse")
    Observable<AssociateClassBean> getAssociateClass(@Field("userId") String userId);

    //更新关联课程班级 1 成功
//参数 ：ID – kc_teacher表ID；  RKKCHID – 授课del _sys_重复开课的id ；   TEAID – 更新为老师ID ； SKBJ – 授课班级 ； SKNJ – 班级年级 ； SKRS – 授课人数   BZR 1,是班主任 0，非班主任
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/updateTeacherCourse")
    Observable<DelTeacherBean> updateTeacherCourse(@Field("ID") long ID, @Field("RKKCHID") long RKKCHID, @Field("SKBJ") long SKBJ, @Field("BZR") int BZR, @Field("TEAID") String TEAID
            , @Field("SKNJ") String SKNJ, @Field("SKRS") String SKRS);
    //添加关联课程班级  1成功

//参数： courseId –  授课对应del  _sys_重复开课的id； classID – 班级id； leaderFlag– 是否是班主任1，是，0 否   loginName- 老师学生号
    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/insertClassTeacher")
    Observable<InsertClassTeacherBean> insertClassTeacher(@Field("courseId") long courseId, @Field("loginName") String loginName, @Field("leaderFlag") int leaderFlag, @Field("classId") long classId);


    @FormUrlEncoded
    @POST("leave-server/headTeacherSetting/delTeacherCourse")
    Observable<DelTeacherBean> deleteTeacher(@Field("id") long teacherId);

    /**
     * Sends idSchool, name and userId as query parameters on a GET request. Retrofit
     * percent-encodes the values, so non-ASCII characters in a name are sent as UTF-8 escapes. A
     * null name or userId leaves that parameter out entirely rather than sending an empty one.
     */
    @GET("backend-web/mgr/teacher/seachTeacher")
    Observable<TeacherSearchBean> getTeacherSearch(@Query("idSchool") int idSchool, @Query("name") String name, @Query("userId") String userId);


    /**
     * timeType :
     * 1、本周课程
     * 2、最近8周课程
     */
    @GET("course-select/api/OwnLearingRecord/getClassRecord")
    Observable<TodayClassRandBean> getTodayLearnReport(@Query("flag") String timeType);

    /**
     * 顶部tap栏
     * schId      学校id
     * userId     用户id
     *
     * @return
     */
    @GET("news-web/channel/selectChannelByParam")
    Observable<TopTabBean> getTopTap(@Query("schId") int schId, @Query("userId") String userId);

    /**
     *学生端向老师举手
     * @param handsUp
     * @return
     */
    @POST("live-web/app/raiseHands/raiseHands")
    Observable<SendHandsUpBean> getHandsUp(@Body HandsUp handsUp);
    /**
     *老师端点名取消标记
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("live-web/app/raiseHands/cancelRaiseHands")
    Observable<CancelRaiseHands> cancelRaiseHands(@Field("liveId") int id, @Field("stuId") String stuId);
    /**
     *老师端点名
     * @param id
     * @return
     */
    @POST("live-web/app/raiseHands/call/{id}")
    Observable<HandsUpDown> getHandsUpDown(@Path("id") int id);

    /**
     * 设置群聊时间
     */
    @FormUrlEncoded
    @POST("backend-web/chatGroup/setChatGroupTime")
    Observable<DeleteFocusBean> setChatGroupTime(@Field("schId") int schId, @Field("startTime") String startTime ,
                                                 @Field("endTime") String endTime , @Field("userId") String userId , @Field("workDays") String workDays);

    /**
     * 获取应用列表
     * @param roleType  当前登录角色
     * @return
     */
    @GET("backend-web/app/list")
    Observable<ApplicationListBean> getAppList(@Query("xxdm") String roleType);

    //获取聊天室状态
    @GET("live-web/API/XGForbidden/getChatRoomStatus")
    Observable<CheckChatRoomBean> getChatRoomStatus(@Query("liveId") Integer liveId);

    // 我的笔记
    @GET("course-select/api/dom/selectDomInfoScreenNote")
    Observable<Object> getFilterNoteTabs(@Query("subId") Integer subId,
                                         @Query("userId") String userId,
                                         @Query("domType") Integer domType,
                                         @Query("levelId") Integer levelId);

    // 按条件筛选笔记或错题
    @GET("course-select/api/dom/selectDomInfoNote")
    Observable<Object> getStartFilterError(@Query("userId") String userId,
                                           @Query("subId") Integer subId,
                                           @Query("domType") int domType,
                                           @Query("page") int page,
                                           @Query("rows") int rows,
                                           @Query("levelId") Integer levelId,
                                           @Query("gradeId") String gradeId,
                                           @Query("chapterId") Integer chapterId,
                                           @Query("sectionId") Integer sectionId);

    /**
     * Sends id and idDom as query parameters on a GET request, with the Java parameter idDom going
     * out under the key domType. Since it is an Integer, passing null omits domType from the URL,
     * so id=15 with null gives only ?id=15. The result is read as BaseBean, the same type
     * logoutLive returns.
     */
    @GET("course-select/api/dom/deleteDomInfoPad")
    Observable<BaseBean> deleteNoteOrError(@Query("id")String id,
                                           @Query("domType") Integer idDom);

    /**
     * Returns Observable<Object>, so the declared type gives no shape. The converter picks the
     * runtime object, and callers must inspect or convert it themselves, as with getMyNotes,
     * getFilterNoteTabs and getStartFilterError. The videoId goes in the query string and is left
     * out when null.
     */
    @GET("course-select/api/download/uploadFilePlayAuth")
    Observable<Object> getPlayAuthByVid(@Query("videoId") String videoId);

}
