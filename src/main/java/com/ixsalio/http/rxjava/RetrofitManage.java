/*
 * Wraps one Retrofit-generated RetrofitService in a lazily created shared instance and exposes a
 * pass-through method for each endpoint it covers. The constructor builds the HTTP stack once: an
 * OkHttp client carrying AddCookiesInterceptor and fixed timeouts, then a Retrofit instance rooted
 * at BASE_WEB_URL that parses bodies with Gson and turns calls into RxJava 1 Observables. Each
 * wrapper forwards its arguments to a service method of the same or a close name, sometimes
 * reordering them or adding fixed values, and returns the resulting Observable or Call untouched.
 * BASE_WEB_URL must hold the final base address before the first getInstance call, because only
 * the constructor reads it.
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

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.model.CountDown;
import com.ixsalio.http.base.BaseResponse;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import zzxx.bean.ListGradeListBean;
import zzxx.bean.MineLearnRecordBean;
import zzxx.bean.UserInfoBean;

/**
 * 描述  管理类
 */
public class RetrofitManage {
    /**
     * Created once per RetrofitManage in the constructor and never reassigned, so every wrapper
     * shares the same OkHttp client, cookie interceptor, timeouts and base URL.
     */
    private final RetrofitService mRetrofitService;

    /**
     * Null until the first getInstance call, then holds that instance; nothing shown here clears
     * it again.
     */
    private static RetrofitManage retrofitManage = null;

    /**
     * Public and mutable but read only while the constructor runs, so changing it after the shared
     * instance exists has no effect on that instance. Retrofit rejects a base URL whose path does
     * not end in a slash, so any value assigned here has to follow that rule.
     */
    public static String BASE_WEB_URL = "";


    /**
     * Public, so callers can build extra instances beside the shared one; each gets its own OkHttp
     * client, connection pool and single-thread callback executor.
     */
    public RetrofitManage() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // The one-thread callback executor only affects Call.enqueue callbacks, such as those for
        // downloadFile, which then run one at a time on that thread instead of Retrofit's platform
        // default. Observables from RxJavaCallAdapterFactory.create() do not use it; they run the
        // request on the subscribing thread, so callers choose threads with subscribeOn and
        // observeOn.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_WEB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .callbackExecutor(Executors.newFixedThreadPool(1))
                .build();
        // create returns a dynamic proxy, so calling a service method only builds a request
        // description; nothing is sent until the Observable is subscribed or the Call is executed.
        // Errors in the interface's annotations surface the first time the affected method is
        // called, not here.
        mRetrofitService = mRetrofit.create(RetrofitService.class);
    }

    /**
     * The first call constructs the instance with whatever BASE_WEB_URL holds at that moment;
     * every later call returns that same object.
     */
    public static RetrofitManage getInstance() {
        if(null == retrofitManage)
            retrofitManage = new RetrofitManage();
        return retrofitManage;
    }

    /**
     * Gives direct access to the service for endpoints without a wrapper here; calls made through
     * it still share the same client and base URL.
     */
    public RetrofitService getmRetrofitService() {
        return mRetrofitService;
    }


    //获取头部TopTab列表
   public Observable<TopTabBean> getTopTab (int schoolId,String userId){
        // Forwards to the service's getTopTap with schoolId and userId in the same order. The
        // returned Observable is cold: each subscription clones the call and sends its own
        // request.
        return mRetrofitService.getTopTap(schoolId, userId);
    }

    //获取资讯文章
    public Observable<ConsultBean> getConsultByChannelId(String channelId,int page,int rows){
        // page and rows go through without bounds checks, so any paging rule is left to the
        // service.
        return mRetrofitService.getConsultByChannelId(channelId, page, rows);
    }
    //资讯刷新
    public Observable<ConsultBean> getConsultRefresh(String channelId,int page,int rows){
        // Takes the same arguments as getConsultByChannelId but routes them to the separate
        // service method getConsultByChannelIdRefresh.
        return mRetrofitService.getConsultByChannelIdRefresh(channelId, page, rows);
    }

    //查看资讯文章内容
    public Observable<ConsultDetailBean> getConsultDetailById(String freshId){
        return mRetrofitService.getConsultDetail(freshId);
    }

    //资讯详情下的推荐视频
    public Observable<com.belnevia.wisedu.user.bean.ConsultBean> getConsultVideoList(String freshId){
        // The result type is the ConsultBean from com.belnevia.wisedu.user.bean, not the imported
        // one, so Gson maps the response onto that class's fields.
        return mRetrofitService.getConsultVideoList(freshId);
    }

    //统计阅读资讯量
    public Observable<AccountBean> accountReadNum(String freshId){
        // Forwards freshId to the service's accumulative method.
        return mRetrofitService.accumulative(freshId);
    }
    //更新版本
    public Observable<UploadAppVBean> uploadAppVer(String addCurrVersion,int schoolId){
        // Forwards to initAppVersion; the version string and school id are not checked here.
        return mRetrofitService.initAppVersion(addCurrVersion, schoolId);
    }

    //获取移动应用
    public Observable<ApplicationListBean> getAppList(String  xxdm){
        return mRetrofitService.getAppList(xxdm);
    }

    //获取启动广告图
    public Observable<ADBean> getAddPicture(int schoolId){
        return mRetrofitService.getAddPicture(schoolId);
    }

    /**
     * Overloaded with getUserInfo(String): the no-argument form returns zzxx.bean.UserInfoBean,
     * while the String form returns UserInfoByIdBean, so the argument count picks both the
     * endpoint and the result type.
     */
    public Observable<UserInfoBean> getUserInfo(){
        return mRetrofitService.getUserInfo();
    }

    public Observable<VisitorInfoBean> getVisitorUserInfo(){
        return mRetrofitService.getVisitorUserInfo();
    }

    public Observable<UserInfoByIdBean> getUserInfo(String userId){
        return mRetrofitService.getUserInfo(userId);
    }

    /**
     * Both ids go through in the order given, userId first and groupUserId second.
     */
    public Observable<UserInfoByIdBean> getUserInfoByGroup(String userId, String groupUserId){
        return mRetrofitService.getUserInfoByGroup(userId,groupUserId);
    }

    public Observable<UpdateInfoBean> logout(){
        return mRetrofitService.logout();
    }

    public Observable<IdentityBean> getUserIdentityList(){
        return mRetrofitService.getUserIdentityList();
    }

    public Observable<UpdateInfoBean> updatePlatformByPrimaryKey(int platformType){
        return mRetrofitService.updatePlatformByPrimaryKey(platformType);
    }


    /**
     * idFamily is passed first and userId second, the reverse of the order most other wrappers
     * here use for a user id.
     */
    public Observable<UpdateInfoBean> switchUserIdentity(String idFamily, String userId){
        return mRetrofitService.switchUserIdentity(idFamily, userId);
    }

    public Observable<UpdateInfoBean> updateBg(String bgUrl){
        return mRetrofitService.updateBg(bgUrl);
    }

    public Observable<UpdateInfoBean> updateHead(String headUrl){
        return mRetrofitService.updateHead(headUrl);
    }

    public Observable<LiveIdBean> getLiveId(int schoolId){
        return mRetrofitService.getLiveId(schoolId);
    }

    public Observable<FAQListBean> getFAQList(){
        return mRetrofitService.getFAQList();
    }

    public Observable<AddFAQBean> addFAQ(String title, String content, String eqtNum, String imgUrl, String userId, String feedbackType, int schoolId){
        return mRetrofitService.addFAQ(title,content,eqtNum,imgUrl,userId,feedbackType,schoolId);
    }

    public Observable<FeedHistoryBean> getHistoryFeedBack(String userId, int page, int rows){
        return mRetrofitService.getHistoryFeedBack(userId,page,rows);
    }

    public Observable<TeacherClassBean> getTeacherClassRoom (String loginName){
        return mRetrofitService.getTeacherClassRoom(loginName);
    }

    //更新班主任信息
    public Observable<UpdateTeacherBean> updateHeadTeacher (String id,String gongHao){
        return mRetrofitService.updateHeadTeacher(id, gongHao);
    }

    //获取班级信息
    public Observable<ClassBean> getSchAreaList(String loginName,String schId) {
        return mRetrofitService.getSchAreaList(loginName, schId);
    }

    //获取班级学科
    public Observable<SubjectBean> getSubjects(int xqid,int schId){
        return mRetrofitService.getSubjects(xqid, schId);
    }

    //添加任课教师
    public Observable<InsertClassTeacherBean> insertClassTeacher(long courseId,String loginName,int leaderFlag,long classId){
        return mRetrofitService.insertClassTeacher(courseId, loginName, leaderFlag, classId);
    }

    //获取任课科目
    public Observable<AssociateClassBean> getAssociateClass(String userId){
        return mRetrofitService.getAssociateClass(userId);
    }

    /**
     * 删除任课科目
     */
    public Observable<DelTeacherBean> deleteTeacher(long id){
        return mRetrofitService.deleteTeacher(id);
    }

    /**
     * 更新任课科目
     */
    public Observable<DelTeacherBean> updateTeacherCourse(long ID,long RKKCHID,long SKBJ,int BZR,String teaId,String SKNJ,String SKRS){
        return mRetrofitService.updateTeacherCourse(ID, RKKCHID, SKBJ, BZR, teaId, SKNJ, SKRS);
    }

    public Observable<DepartmentsBean> getDepartments(int idSchool, int parentId){
        return mRetrofitService.getDepartments(idSchool, parentId);
    }

    public Observable<DepartmentPeopleBean> getDepartmentPeople(int id, String userId, int schId){
        return mRetrofitService.getDepartmentPeople(id,userId,schId);
    }

    //获取系统消息
    public Observable<SystemMessageBean> getSystemMessages(String userId,String time){
        return mRetrofitService.getSystemMessages(userId,time);
    }

    public Observable<TokenBean> getToken(String id,String name,String portrait){

        return mRetrofitService.getToken(id,name,portrait);
    }

    public Observable<StuTeacherBean> getStuTeacherList(String classId, String userId, String stuId){
        return mRetrofitService.getStuTeacherList(classId, userId, stuId);
    }

    public Observable<GroupIdBean> getGroupIds(String classId, String schId) {
        return mRetrofitService.getGroupIds(classId, schId);
    }

    public Observable<MyFocusListBean> getFocusList(String userId, String stuId){
        return mRetrofitService.getFocusList(userId, stuId);
    }

    /**
     * Arguments go through in the order received; addFocus starts with userId, while deleteFocus
     * below starts with collectUserId and puts userId last. Both return DeleteFocusBean.
     */
    public Observable<DeleteFocusBean> addFocus(String userId, int groupId, String collectUserId, int collectType, String collectFamilyName, String studentId){
        return mRetrofitService.addFocus(userId, groupId, collectUserId, collectType, collectFamilyName,studentId);
    }

    public Observable<DeleteFocusBean> deleteFocus(String collectUserId, int groupId, int type,String userId){
        return mRetrofitService.deleteFocus(collectUserId, groupId, type, userId);
    }

    public Observable<GroupDetailBean> getGroupDetail(String idChatGroup){
        return mRetrofitService.getGroupDetail(idChatGroup);
    }

    public Observable<GourpListBean> getGroupList(String userId, String userType, String stuId,int schId, int page,
                                                  int rows){
        // The wrapper's parameters start with userId and then userType, but the service receives
        // userType first and userId second; schId, page and rows keep their order. Changing either
        // signature means keeping this swap consistent with the service interface.
        return mRetrofitService.getGroupList(userType,userId,stuId,schId, page, rows);
    }

    public Observable<GourpListBean> getStuGroupList(String stuId,int schId){
        return mRetrofitService.getStuGroupList(stuId, schId);
    }

    public Observable<SetGroupNameBean> updateGroup(int id, String groupId, String nameGroup, String headUrl, String profile, String subTitle){
        return mRetrofitService.updateGroup(id, groupId, nameGroup, headUrl, profile,subTitle);
    }

    public Observable<DeleteFocusBean> setChatGroupTime(int schId, String startTime, String endTime, String userId, String workDays){
        return mRetrofitService.setChatGroupTime(schId, startTime, endTime, userId, workDays);
    }

    public Observable<ChatTimeBean> getChatTime(String userId){
        return mRetrofitService.getChatTime(userId);
    }

    public Observable<TeacherSearchBean> getTeacherSearch(int idSchool, String name,String userId){
        return mRetrofitService.getTeacherSearch(idSchool, name,userId);
    }

    public Observable<DeleteFocusBean>deleteBind(int idFamily, String userId) {
        return mRetrofitService.deleteBind(idFamily, userId);
    }

    /**
     * Sends both password and surePassword to the service; this method does not compare them.
     */
    public Observable<ChangePassBean>changePassword(String userId, String password, String surePassword) {
        return mRetrofitService.changePassword(userId, password, surePassword);
    }

    /**
     * These four take their request parameters as a prebuilt map and wrap the reply in
     * BaseResponse with a typed payload, CountDown or BindAccount; the keys and values are
     * whatever the caller puts in the map.
     */
    public Observable<BaseResponse<CountDown>> sendValidCode(Map<String, String> params) {
        return mRetrofitService.sendValidCode(params);
    }

    public Observable<BaseResponse<CountDown>> sendBindValidCode(Map<String, String> params) {
        return mRetrofitService.sendBindValidCode(params);
    }

    public Observable<BaseResponse<BindAccount>> accountBind(Map<String, String> params) {
        return mRetrofitService.accountBind(params);
    }

    public Observable<BaseResponse<BindAccount>> forceBindPhone(Map<String, String> params) {
        return mRetrofitService.forceBindPhone(params);
    }

    public Observable<IsFocusBean>isFocus(String userId, String collectUserId) {
        return mRetrofitService.isFocus(userId, collectUserId);
    }

    /**
     * Unlike the WeChat wrappers below, the Alipay variants add no fixed arguments; every value
     * comes from the caller.
     */
    public Observable<AlipayBean>alipay(String userId, String schId, String isMember, String totalMoeny) {
        return mRetrofitService.alipay(userId, schId, isMember, totalMoeny);
    }

    public Observable<AlipayBean>alipayJiaofei(String userId, String schId, String courseId, String totalMoeny) {
        return mRetrofitService.alipayJiaofei(userId, schId, courseId, totalMoeny);
    }

    public Observable<AlipayBean>alipayBook(String userId, String schId, String orderNo) {
        return mRetrofitService.alipayBook(userId, schId, orderNo);
    }

    public Observable<WxPayBean>wxpay(String userId, String schId, String isMember, String amount, String wxappid) {
        // The service gets seven arguments: the caller's first four, then the fixed trade type
        // "APP", the caller's wxappid, and the fixed description "余额支付". Only their positions tie
        // them to the service parameters, since they are all strings.
        return mRetrofitService.wxpay(userId, schId, isMember, amount, "APP", wxappid,"余额支付");
    }

    public Observable<WxPayBean>wxpayJiaofei(String userId, String schId, String courseId, String amount, String wxappid) {
        // Uses the same layout as wxpay, with courseId in place of isMember and the fixed
        // description "报名缴费".
        return mRetrofitService.wxpayJiaofei(userId, schId, courseId, amount, "APP", wxappid,"报名缴费");
    }

    public Observable<WxPayBean>wxpayBook(String userId, String schId, String orderNo, String wxappid) {
        // Uses a different order from the other two WeChat wrappers: userId, the fixed description
        // "购买图书", "APP", wxappid, and only then schId and orderNo.
        return mRetrofitService.wxpayBook(userId, "购买图书", "APP", wxappid, schId, orderNo);
    }

    public Observable<LCUserListBean> getUserProfiles(String ids){
        return mRetrofitService.getUserProfiles(ids);
    }

    public Observable<LiveRegisterBean> liveRegister(String ids){
        return mRetrofitService.liveRegister(ids);
    }

    public Observable<ReplayDataBean> getReplayData(String courseId){
        return mRetrofitService.getReplayData(courseId);
    }

    public Observable<LiveExercises> getLiveExercises(int liveId, String userId){
        return mRetrofitService.getLiveExercises(liveId, userId);
    }

    public Observable<CallTheRollBean> callTheRoll(String userId, int callId){
        return mRetrofitService.callTheRoll(userId, callId);
    }

    public Observable<AnsweringBean> getTeacherQuestion(int liveId){
        return mRetrofitService.getTeacherQuestion(liveId);
    }

    public Observable<CallTheRollBean> enterLive(String userId, int liveId){
        return mRetrofitService.enterLive(userId, liveId);
    }

    /**
     * The Answer object is passed to the service as is; its conversion is left to the service
     * method and the Gson converter.
     */
    public Observable<UserAnswerBean> submitUserAnswer(Answer answer){
        return mRetrofitService.submitUserAnswer(answer);
    }

    /**
     * The only wrapper that returns a raw Call<ResponseBody> instead of an Observable. The caller
     * must execute or enqueue it, and enqueue callbacks arrive on the single-thread executor set
     * in the constructor. The body bypasses Gson, so the caller reads the bytes and must close the
     * body.
     */
    public Call<ResponseBody> downloadFile(String url){
        return mRetrofitService.downloadFile(url);
    }

    public Observable<GroupNotificationNumber> getGroupNotification(String groupId){
        return mRetrofitService.getGroupNotification(groupId);
    }

    public Observable<IsHeadTeacher> getIsHeadTeacher(String userId, String userType, String groupId){
        return mRetrofitService.getIsHeadTeacher(userId, userType, groupId);
    }

    /**
     * Sends a HandsUp object and gets back a SendHandsUpBean.
     */
    public Observable<SendHandsUpBean> getHandsUp(HandsUp handsUp){
        return mRetrofitService.getHandsUp(handsUp);
    }

    public Observable<CancelRaiseHands> cancelRaiseHands(int liveId, String stuId){
        return mRetrofitService.cancelRaiseHands(liveId, stuId);
    }

    public Observable<HandsUpStatus> getHandsUpStatus(int liveId){
        return mRetrofitService.getHandsUpStatus(liveId);
    }

    public Observable<HandsUpDown> getHandsUpDown(int id){
        return mRetrofitService.getHandsUpDown(id);
    }

    public Observable<IsCreateLive> setHandsStatus(int liveId, String userId){
        return mRetrofitService.setHandsStatus(liveId, userId);
    }

    public Observable<IsHandsUpStatus> getIsHandsStatus(int liveId, String userId){
        return mRetrofitService.getIsHandsStatus(liveId, userId);
    }

    public Observable<QueryQuestionBean> queryQuestions(int liveId, String userId){
        return mRetrofitService.queryQuestions(liveId, userId);
    }

    public Observable<QueryQuestionBean> queryAllQuestions(int liveId, String userId){
        return mRetrofitService.queryAllQuestions(liveId, userId);
    }

    /**
     * Takes a boxed Integer, unlike the other live-id wrappers that take int, so a null reaches
     * the service call unchanged.
     */
    public Observable<CheckChatRoomBean> getChatRoomStatus(Integer liveId) {
        return mRetrofitService.getChatRoomStatus(liveId);
    }

    /**
     * Forwards to the service's logoutLive with userId first and liveId second.
     */
    public Observable<BaseBean> postLogoutLive(String userId,int liveId){
        return mRetrofitService.logoutLive(userId,liveId);
    }

    /**
     * The result is parsed as MyNoteBean.
     */
    public Observable<MyNoteBean> getTopTabs(int liveId, String userId){
        return mRetrofitService.getTopTabs(liveId, userId);
    }
    /**
     * Returns Observable<Object>, so Gson builds a generic tree of maps, lists, strings and
     * doubles instead of a typed bean, and callers must cast or re-map it. The service also
     * receives the constant 3 as its third argument, between subId and page, which callers cannot
     * change.
     */
    public Observable<Object> getMyNote(String userId, Integer subId, int page, int rows,int stuLevelId) {
        return mRetrofitService.getMyNotes(userId, subId,3, page, rows,stuLevelId);
    }

    /**
     * 删除笔记 或错题
     */
    public Observable<BaseBean> deleteNoteOrError(String id){
        // Adds the same fixed 3 after the id, as getMyNote does.
        return mRetrofitService.deleteNoteOrError(id,3);
    }

    /**
     * 获取筛选器数据
     */
    public Observable<Object> getFilterNoteTabs(Integer subId , String userId,Integer leveId){
        // Inserts the fixed 3 as the third argument here too, after subId and userId and before
        // the level id; subId and leveId are boxed, so they may be null.
        return mRetrofitService.getFilterNoteTabs(subId,userId,3,leveId);
    }

    public Observable<Object> getStartFilterError(String userId, Integer subId, int page, int row ,
                                           Integer leveId , String gradeId, Integer chapterId, Integer sectionId){
        // The service receives userId, subId, 3, page, row, leveId, gradeId, chapterId, sectionId
        // in that order. The boxed Integer filters may be null, while page and row are primitives
        // and cannot be.
        return mRetrofitService.getStartFilterError(userId,subId,3,page,row,leveId,gradeId,chapterId,sectionId);
    }

    /**
     * Like the note methods, this yields an untyped Gson tree rather than a bean.
     */
    public Observable<Object> getPlayAuthByVid(String vid){
        return mRetrofitService.getPlayAuthByVid(vid);
    }

    /**
     * Forwards levelId to the service's getLearnRecord and returns MineLearnRecordBean from
     * zzxx.bean.
     */
    public Observable<MineLearnRecordBean> getRecordData(int levelId){
        return mRetrofitService.getLearnRecord(levelId);
    }

    /**
     * The flag is passed as a string to getTodayLearnReport.
     */
    public Observable<TodayClassRandBean> getToadyLearnReport(String flag){
        return mRetrofitService.getTodayLearnReport(flag);
    }
    public Observable<ListGradeListBean> getListGradeListBean(boolean isMember){
        // Forwards the boolean unchanged to getGradeListMember; the result type ListGradeListBean
        // comes from zzxx.bean.
        return mRetrofitService.getGradeListMember(isMember);
    }


}
