/*
 * Builds the signed-in user's "mine" page, which shows the profile header, points, learning time
 * and class rank, recent learning records, a teacher's class and work-time rows, and a menu of
 * shortcuts. After the layout is inflated, initView binds the views and registers this holder as
 * their click listener. If the user is logged in, initData then either shows cached user info when
 * offline or starts several independent asynchronous requests, each of which fills its own views
 * when its response arrives. Shared fields such as userId, hasAssociateClass and allList carry
 * state from those responses to the click handlers. The public event and refresh methods re-run
 * individual requests so that single sections can be updated later.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kf5.sdk.system.utils.ToastUtil;
import com.google.zxing.client.android.Intents;
import com.module.basis.comm.publicclazz.CallActivityResult;
import com.module.basis.system.boot.BasisApplication;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.module.basis.util.net.NetWorkUtil;
import com.mivatia.aliyunplayer.gesture.database.DatabaseManager;
import com.belnevia.wisedu.BuildConfig;
import com.belnevia.widget.zxing.CustomCaptureActivity;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.ScanDetailActivity;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.GlideApp;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.settings.SettingsFragment;
import com.belnevia.wisedu.plus.utils.JumpUtils;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;
import com.belnevia.wisedu.todayschool.event.LogoutClassEvent;
import com.belnevia.wisedu.todayschool.event.SetWorkTimeEvent;
import com.belnevia.wisedu.todayschool.view.activity.MyNoteActivity;
import com.belnevia.wisedu.todayschool.view.fragment.NoAssociateClassFragment;
import com.belnevia.wisedu.todayschool.view.fragment.WrokTimeSettingFragment;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.belnevia.wisedu.user.widget.DialogUtils;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.TodayClassRandBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.ixsalio.zzxx.activity.CourseDetailActivity;
import com.ixsalio.zzxx.activity.IntegralActivity;
import com.ixsalio.zzxx.activity.LearnRecordActivity;
import com.ixsalio.zzxx.activity.LearnReportActivity;
import com.ixsalio.zzxx.activity.MyErrorActivity;
import com.ixsalio.zzxx.adapter.LearnRecordCopyAdapter;
import com.ixsalio.zzxx.collect.CollectActivity;
import com.ixsalio.zzxx.download.DownloadActivity;
import com.ixsalio.zzxx.util.JumpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import zzxx.bean.ClassRankBean;
import zzxx.bean.LearnRecordBean;
import zzxx.bean.MineLearnRecordBean;
import zzxx.bean.UserInfoBean;
import zzxx.db.dao.CheckGradeDao;

public class MineHolder extends BaseHolder implements View.OnClickListener{
    /**
     * Passed as the period argument to the learning-report request in getToadyLearnReport.
     */
    private final String TODAY = "today";
    /**
     * Request code for launching the QR scanner; the result is delivered through the
     * CallActivityResult that onClick registers just before the launch.
     */
    private static final int REQUEST_SCAN = 0x5CA;
    private CircleImageView ivHead;
    private TextView tvName, tvClass, tvSelfPage;
    private RelativeLayout rlMyClass, rlSetting, rlMyNote, rlMyError, rlMyCollect, rlMyDowanlod;
    private TextView tvWorkTime;
    private RelativeLayout rlWorkTime;
    /**
     * Read once in initAfterInflate; while it is false, onClick ignores every tap.
     */
    private boolean isLogin;
    private ImageView ivClassDot;
    private Activity activity;
    /**
     * Stays false until getAssociateClass receives a non-empty list, so tapping "my class" before
     * that response arrives opens NoAssociateClassFragment.
     */
    private boolean hasAssociateClass;
    private LinearLayout llLearnRecord, llLearnReport;
    private RelativeLayout rlLearnRecordMore, rlLearnReportMore;
    private RecyclerView ryLearningRecord;
    /**
     * The record list currently shown in the horizontal RecyclerView, holding at most 10 entries
     * after setLearnRecordData trims it.
     */
    private List<LearnRecordBean.ListBean> allList;
    /**
     * Read from the "user_id" cache in initData and used by getChatTime, the self-page jump and
     * the grade dialog; it stays null for guests.
     */
    private String userId;
    private TextView tvIntegral;
    private TextView tvTodayLearn;
    private TextView tvSumLearn;
    private TextView tvClassRanking;

    public MineHolder(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getViewLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initAfterInflate() {
        // Login state is read only here, so a login or logout later does not change this holder's
        // behaviour until it is created again.
        isLogin = SystemManager.isLogin();
        initView();
        if (isLogin) {
            initData();
        } else {
            // Guests get only a placeholder name; no request is sent and the other views keep
            // their layout defaults.
            tvName.setText("游客");
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        return false;
    }

    private void initData() {
        // Loaded before the network check so that both the offline path and the online path have
        // the user id available.
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        if (!NetWorkUtil.checkNetworkStatus()){
            // Offline, only the cached user info is shown; the learning, class and chat-time
            // sections are not loaded.
            loadCacheData();
            return;
        }
        loadUserInfo();
        getToadyLearnReport();
        getAssociateClass();
        getChatTime();
        getLearnRecord();
        // The requests above are asynchronous, so this database setup runs before any of their
        // responses are handled.
        DatabaseManager.getInstance().createDataBase(BasisApplication.getApplication());
    }

    private void getToadyLearnReport() {
        // Fills total learning time, today's learning time and class rank; errors are ignored, so
        // the views keep their earlier text.
        RetrofitManage.getInstance()
                .getToadyLearnReport(TODAY)
                .compose(TransformUtils.<TodayClassRandBean>defaultSchedulers())
                .subscribe(new Subscriber<TodayClassRandBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TodayClassRandBean todayClassRandBean) {
                        // Only a code of 1 updates the views; any other code leaves them
                        // unchanged.
                        if(todayClassRandBean.getCode() == 1){
                            ClassRankBean classRankBean = todayClassRandBean.getDatas();
                            Integer sumMinute = classRankBean.getLearingTime();
                            // Minutes are split into hours and remaining minutes, so 135 becomes 2
                            // and 15 and is shown as "2时15分".
                            Integer sumHour = sumMinute/60;
                            Integer sumRemainder = sumMinute%60;
                            tvSumLearn.setText(sumHour  + "时" + sumRemainder + "分");
                            tvClassRanking.setText(String.valueOf(classRankBean.getRank()));
                            Integer todayMinute = classRankBean.getTodayTime();
                            Integer todayHour = todayMinute/60;
                            Integer todayRemainder = todayMinute%60;
                            tvTodayLearn.setText(todayHour + "时" + todayRemainder + "分");

                        }
                    }
                });
    }

    private void getLearnRecord() {
        // The request is scoped to the level id stored by CheckGradeDao, so choosing a grade in
        // onClick changes what this method returns.
        int levelId = CheckGradeDao.getInstance().queryleveId();
        RetrofitManage.getInstance()
                .getRecordData(levelId)
                .compose(TransformUtils.<MineLearnRecordBean>defaultSchedulers())
                .subscribe(new Subscriber<MineLearnRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(MineLearnRecordBean mineLearnRecordBean) {
                        if(mineLearnRecordBean.getReturnCode() == 1){
                            if (mineLearnRecordBean.getDatas() == null){
                                return;
                            }
                            // Picks the first non-empty list in the order today, this week, this
                            // month; for example, with no records today but three this week, the
                            // week list is shown.
                            if (mineLearnRecordBean.getDatas().getTodayList() != null
                                    && mineLearnRecordBean.getDatas().getTodayList().size() > 0){
                                allList = mineLearnRecordBean.getDatas().getTodayList();
                                setLearnRecordData(allList);
                            } else if(mineLearnRecordBean.getDatas().getToweekList() != null
                                    && mineLearnRecordBean.getDatas().getToweekList().size() > 0){
                                allList = mineLearnRecordBean.getDatas().getToweekList();
                                setLearnRecordData(allList);
                            }else if(mineLearnRecordBean.getDatas().getToMonthList() != null
                                    && mineLearnRecordBean.getDatas().getToMonthList().size() > 0){
                                allList = mineLearnRecordBean.getDatas().getToMonthList();
                                setLearnRecordData(allList);
                            } else {
                                // With every list empty, an empty list is still bound so that
                                // earlier records are cleared from the row.
                                allList = new ArrayList<>();
                                setLearnRecordData(allList);
                            }
                        }
                    }
                });
    }

    private void setLearnRecordData(final List<LearnRecordBean.ListBean> allList) {
        // A list of 12 loses indices 11, 10 and 9 and keeps 9 entries, while a list of 10 or fewer
        // is left untouched; the removal changes the response's own list, which is also the
        // allList field.
        if(allList.size()>10){
            // remove from the end so that no element is skipped
            for (int i = allList.size() - 1; i >= 9; i--) {
                allList.remove(i);
            }
        }
        // A new adapter and layout manager are created on each call, which replaces whatever the
        // RecyclerView showed before.
        LearnRecordCopyAdapter rvDataAdapter=new LearnRecordCopyAdapter(R.layout.layout_learn_record_copy_item,allList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryLearningRecord.setLayoutManager(layoutManager);
        ryLearningRecord.setAdapter(rvDataAdapter);
        rvDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click opens the course only when the guest-chosen grade id is non-empty, and
                // that id is passed on to the course detail screen; otherwise the tap does
                // nothing.
                if(CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId() != null){
                    String gradeId = CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId();
                    if(!TextUtils.isEmpty(gradeId)){
                        // Position indexes the same trimmed list that the adapter displays, so it
                        // always refers to the tapped item.
                        LearnRecordBean.ListBean listBean = allList.get(position);
                        JumpUtil.jump2CourseDetailActivity(MineHolder.this.activity,
                                CourseDetailActivity.class,listBean.getId(),listBean.getChapterId(),listBean.getSectionId(),gradeId);
                    }
                }
            }
        });
    }

    private void getChatTime() {
        // Fetches the user's chat time window and shows it on the work-time row as start and end
        // joined by a hyphen.
        RetrofitManage.getInstance()
                .getChatTime(userId)
                .compose(TransformUtils.<ChatTimeBean>defaultSchedulers())
                .subscribe(new Subscriber<ChatTimeBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(ChatTimeBean chatTimeBean) {
                        ChatTimeBean.DatasBean.ChatTime chatTime = chatTimeBean.getDatas().getChatTime();
                        String startTime = chatTime.getStartTime();
                        String endTime = chatTime.getEndTime();
                        // If either bound is missing, the text is hidden rather than showing a
                        // half-filled range.
                        if(startTime == null || endTime == null ){
                            tvWorkTime.setVisibility(View.GONE);
                        }else {
                            tvWorkTime.setVisibility(View.VISIBLE);
                            tvWorkTime.setText(startTime+"-"+endTime);
                        }
                    }
        });
    }

    private void getAssociateClass() {
        // The user type defaults to "P" when none is cached; teachers are looked up by their
        // cached teacher id and other users by their user id.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String userId = null;
        if (userType.equals("T")) {
            userId = CacheFactory.loadSpCache("teacher_id", String.class, null);
        } else if (userType.equals("P")) {
            userId = CacheFactory.loadSpCache("user_id", String.class, null);
        }
        // The request is sent only for teachers with a cached id; for any other type,
        // hasAssociateClass and the dot keep their current state.
        if(userId!=null && userType.equals("T")){
            RetrofitManage.getInstance()
                    .getAssociateClass(userId)
                    .compose(TransformUtils.<AssociateClassBean>defaultSchedulers())
                    .subscribe(new Subscriber<AssociateClassBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AssociateClassBean associateClassBean) {
                            // A non-empty class list hides the red dot on "my class"; an empty one
                            // shows it as a hint that no class is linked yet.
                            if(associateClassBean.getData().size()>0){
                                hasAssociateClass = true;
                                ivClassDot.setVisibility(View.GONE);
                            }else {
                                hasAssociateClass = false;
                                ivClassDot.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Public so that onRefresh and other callers can reload the profile header; on a network error
     * it falls back to the cached copy.
     */
    public void loadUserInfo(){
        RetrofitManage.getInstance().getUserInfo()
                .compose(TransformUtils.<UserInfoBean>defaultSchedulers())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadCacheData();
                    }
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // A null body is treated as an expired session: the user sees a toast and
                        // is logged out, and no views are updated.
                        if (userInfoBean == null){
                            ToastUtil.showToast(activity,"cookie过时");
                            SystemManager.getInstance().logout();
                            return;
                        }
                        // 缓存用户信息，无网络或请求失败时显示
                        ParseCacheUtil.setCacheString("user_info", JSON.toJSONString(userInfoBean));
                        setViewData(userInfoBean);
                    }
                });
    }

    /**
     * 加载缓存的用户信息
     */
    private void loadCacheData() {
        // Reads back the stored user info, if any; with nothing cached, the header keeps its
        // current content.
        UserInfoBean userInfoBean = ParseCacheUtil.getUserInfo();
        if (userInfoBean != null) {
            setViewData(userInfoBean);
        }
    }
    /**
     * Fills the header and sets row visibility by user type: "P" hides the teacher rows and the
     * student rows, "T" shows the teacher rows, and any other type hides the teacher rows and
     * shows the student rows except in the schoolone and schooltwo flavors.
     */
    private void setViewData(UserInfoBean userInfoBean){
        UserInfoBean.DatasBean.UserBean user = userInfoBean.getDatas().getUser();
        UserInfoBean.DatasBean.Zxxs0101Bean zxxs0101 = userInfoBean.getDatas().getZxxs0101();
        if(userInfoBean.getDatas().getScore() != null){
            // A score of 120 is shown as "120 积分"; with no score, the text is left as it was.
            tvIntegral.setText(userInfoBean.getDatas().getScore()+" 积分");
        }
        String userType = user.getUserType();
        String name = user.getFullName();
        String headUrl = (String) user.getHeadUrl();
        // Falls back to "无数据" when the full name is missing.
        tvName.setText(name==null?"无数据":name);
        if (userType.equals("P")){
            rlMyClass.setVisibility(View.GONE);
            rlWorkTime.setVisibility(View.GONE);
            setStudentViewShow(false);
            if(zxxs0101 == null){
                tvClass.setText(user.getXxmc());
            }else {
                // Class text is the school name, two spaces, then grade name, class number and
                // "班"; without the zxxs0101 data, only the school name is shown.
                tvClass.setText(user.getXxmc()+"  "+zxxs0101.getGradename()+zxxs0101.getBh()+"班");
            }
            // In the schoolone and schooltwo flavors, the points entry is hidden for every user
            // type.
            if(BuildConfig.FLAVOR.equals("schoolone")||BuildConfig.FLAVOR.equals("schooltwo")){
                tvIntegral.setVisibility(View.GONE);
            }
        }else if (userType.equals("T")){
            rlMyClass.setVisibility(View.VISIBLE);
            rlWorkTime.setVisibility(View.VISIBLE);
            tvClass.setText(user.getXxmc());
            setStudentViewShow(false);
            if(BuildConfig.FLAVOR.equals("schoolone")||BuildConfig.FLAVOR.equals("schooltwo")){
                tvIntegral.setVisibility(View.GONE);
            }

        }else {
            rlMyClass.setVisibility(View.GONE);
            rlWorkTime.setVisibility(View.GONE);
            if(BuildConfig.FLAVOR.equals("schoolone")||BuildConfig.FLAVOR.equals("schooltwo")){
                setStudentViewShow(false);
                tvIntegral.setVisibility(View.GONE);
            }else {
                setStudentViewShow(true);
            }
            if(zxxs0101 == null){
                tvClass.setText(user.getXxmc());
            }else {
                tvClass.setText(user.getXxmc()+"  "+zxxs0101.getGradename()+zxxs0101.getBh()+"班");
            }
        }
        try {
            // An empty head URL is replaced with a default image URL, and Glide shows default_man
            // while loading or when loading fails.
            if (TextUtils.isEmpty(headUrl)) {
                headUrl = "http://images.example/20190103162211.png";
            }
            // Glide is only given an image to load while the activity reference is set, and any
            // exception from the load call is swallowed so that a failed avatar cannot stop the
            // header from showing.
            if (activity != null) {
                GlideApp.with(activity).load(headUrl).placeholder(R.drawable.default_man).error(R.drawable.default_man).into(ivHead);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Must run before any data method, because setViewData and the request callbacks write to the
     * fields bound here; the scan and help rows get click listeners but are not stored.
     */
    private void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvClass = (TextView) findViewById(R.id.tvClass);
        tvSelfPage = (TextView) findViewById(R.id.tvSelfPage);
        ivHead = (CircleImageView) findViewById(R.id.civ_photo);
        rlMyClass = (RelativeLayout) findViewById(R.id.rl_my_class);
        rlSetting = (RelativeLayout) findViewById(R.id.rl_setting);
        ivClassDot = (ImageView) findViewById(R.id.iv_dot_my_class);
        RelativeLayout rlHelp = (RelativeLayout) findViewById(R.id.re_my_option);
        rlWorkTime = (RelativeLayout) findViewById(R.id.rl_work_time);
        rlWorkTime.setOnClickListener(this);
        tvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        rlHelp.setOnClickListener(this);
        findViewById(R.id.rl_scan).setOnClickListener(this);
        rlMyClass.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        tvSelfPage.setOnClickListener(this);
        llLearnRecord = (LinearLayout) findViewById(R.id.ll_learning_record);
        llLearnReport = (LinearLayout) findViewById(R.id.ll_learning_report);
        rlLearnRecordMore = (RelativeLayout) findViewById(R.id.rl_learning_record);
        rlLearnRecordMore.setOnClickListener(this);
        rlLearnReportMore = (RelativeLayout) findViewById(R.id.rl_learning_report);
        rlLearnReportMore.setOnClickListener(this);
        rlMyNote = (RelativeLayout) findViewById(R.id.rl_my_note);
        rlMyNote.setOnClickListener(this);
        rlMyError = (RelativeLayout) findViewById(R.id.rl_my_error);
        rlMyError.setOnClickListener(this);
        rlMyCollect = (RelativeLayout) findViewById(R.id.rl_my_collect);
        rlMyCollect.setOnClickListener(this);
        rlMyDowanlod = (RelativeLayout) findViewById(R.id.rl_my_download);
        rlMyDowanlod.setOnClickListener(this);
        ryLearningRecord = (RecyclerView) findViewById(R.id.ry_learning_record);
        tvIntegral = (TextView)findViewById(R.id.tvIntegral);
        tvIntegral.setOnClickListener(this);

        tvTodayLearn = (TextView) findViewById(R.id.tv_today_learn);
        tvSumLearn = (TextView) findViewById(R.id.tv_sum_learn);
        tvClassRanking = (TextView) findViewById(R.id.tv_class_ranking);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(final View v) {
        // When the user is logged out, every tap is ignored, including taps on settings and scan.
        if (isLogin){
            // 学习记录、学习报告、我的笔记、错题本、我的收藏按选择的年级查询：还没选年级时先选，选好后再打开
            if ((v.getId() == R.id.rl_learning_record || v.getId() == R.id.rl_learning_report || v.getId() == R.id.rl_my_error
                    || v.getId() == R.id.rl_my_collect || v.getId() == R.id.rl_my_note) && TextUtils.isEmpty(CheckGradeDao.getInstance().queryGradeId())) {
                // After a grade is chosen, the record list is reloaded for the new level and the
                // same view is passed to onClick again, which now passes this check if the grade
                // id has been stored.
                DialogUtils.showChooseGradeDialog(activity, CheckGradeDao.getInstance().queryleveId(), userId, false,
                        new DialogUtils.OnGradeItemClickListener() {
                            @Override
                            public void onGradeClick(String level, String gradeName, String levelNam, int isMianBan) {
                                getLearnRecord();
                                onClick(v);
                            }
                        });
                return;
            }
            switch (v.getId()) {
                case R.id.rl_setting:
                    activity.startActivity(ContainerActivity.getIntent(activity, SettingsFragment.class));
                    break;
                case R.id.rl_my_class:
                    // Decided by the last getAssociateClass response: a linked class opens the
                    // class teacher screen, and otherwise an explanation page is shown.
                    if (hasAssociateClass) {
                        Goto.goBanZhuRenActivity(activity);
                    } else{
                        activity.startActivity(ContainerActivity.getIntent(activity, NoAssociateClassFragment.class));
                    }
                    break;
                case R.id.tvSelfPage:
                    Goto.goSelfDataActivity(activity,userId);
                    break;
                case R.id.re_my_option:
                    JumpUtils.jump2FAQ(activity);
                    break;
                case R.id.rl_scan:
                    // 扫一扫：识别出的内容在扫码详情页显示
                    ((BaseActivity) activity).setCallActivityResult(new CallActivityResult() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            // Only a successful scan with data opens the detail page, which
                            // receives the scanned text under the "result" key; request codes are
                            // not checked here.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                activity.startActivity(new Intent(activity, ScanDetailActivity.class)
                                        .putExtra("result", data.getStringExtra(Intents.Scan.RESULT)));
                            }
                        }
                    });
                    activity.startActivityForResult(new Intent(activity, CustomCaptureActivity.class), REQUEST_SCAN);
                    break;
                case R.id.rl_work_time:
                    activity.startActivity(ContainerActivity.getIntent(activity, WrokTimeSettingFragment.class));
                    break;
                case R.id.rl_learning_record:
                    JumpUtil.jump2LearnActivity(activity,LearnRecordActivity.class);
                    break;
                case R.id.rl_learning_report:
                    JumpUtil.jump2LearnActivity(activity,LearnReportActivity.class);
                    break;
                case R.id.rl_my_note:
                    activity.startActivity(new Intent(activity,MyNoteActivity.class));
                    break;
                case R.id.rl_my_error:
                    JumpUtil.jump2MyErrorActivity(activity,MyErrorActivity.class);
                    break;
                case R.id.rl_my_collect:
                    JumpUtil.jump2LearnActivity(activity,CollectActivity.class);
                    break;
                case R.id.rl_my_download:
                    JumpUtil.jump2DownloadActivity(activity,DownloadActivity.class);
                    break;
                case R.id.tvIntegral:
                    JumpUtil.jump2ScoreActivity(activity,IntegralActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-fetches the associated classes after a teacher has been added, which updates the dot and
     * hasAssociateClass.
     */
    public void onInsertTeacher(InsertTeacherEvent insertTeacherEvent){
        if(insertTeacherEvent.isInsert()){
            getAssociateClass();
        }
    }

    /**
     * Re-fetches the associated classes after a class has been removed, so the dot and
     * hasAssociateClass reflect the new state.
     */
    public void onDeleteClassEvent(LogoutClassEvent logoutClassEvent){
        if(logoutClassEvent.isLogout()){
            getAssociateClass();
        }
    }

    /**
     * Reloads the chat time window after it has been changed in the work-time settings.
     */
    public void onSetWorkTime(SetWorkTimeEvent setWorkTimeEvent){
        if(setWorkTimeEvent.isSet()){
            getChatTime();
        }
    }

    /**
     * Refreshes the learning records, the profile header and today's report; chat time and
     * associated classes are not reloaded here.
     */
    public void onRefresh(){
        //进行刷新操作
        getLearnRecord();
        loadUserInfo();
        getToadyLearnReport();
    }

    /**
     * Shows or hides the learning-record, learning-report, note, error-book, collection and
     * download sections together; each view is null-checked so the method does nothing for a view
     * that initView has not bound.
     */
    private void setStudentViewShow(boolean visible){
        if (llLearnRecord != null){
            llLearnRecord.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if (llLearnReport != null){
            llLearnReport.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if (rlMyNote != null){
            rlMyNote.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if (rlMyError != null){
            rlMyError.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if (rlMyCollect != null){
            rlMyCollect.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if (rlMyDowanlod != null){
            rlMyDowanlod.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
}
