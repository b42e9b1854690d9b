/*
 * Shows the user's learning records in a two-column grid and lets them be selected and deleted.
 * initData asks the presenter for records of the stored level id. onLearnRecord then flattens
 * today's, the week's and the month's lists into allList, and places a header entry (one with a
 * non-empty title) before the week group and before the month group. setData builds the adapter,
 * span sizes and click handling from that list. The manage bar turns on a checkbox mode whose
 * state lives in showCheckbox and isSelectALL; in that mode, delete sends the checked ids to the
 * presenter and onDeleteLearnRecord reloads. Once a course has been opened or a delete has
 * succeeded, isRefresh makes leaving the screen post a RefreshEvent.
 */
package com.ixsalio.zzxx.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.LearnRecordAdapter;
import com.ixsalio.zzxx.mvp.contract.LearnRecordContract;
import com.ixsalio.zzxx.mvp.presenter.LearnRecordContractPresent;
import com.ixsalio.zzxx.util.JumpUtil;
import com.ixsalio.zzxx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zzxx.bean.LearnRecordBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.event.RefreshEvent;

public class LearnRecordActivity extends BaseMvpActivity<LearnRecordContractPresent> implements LearnRecordContract.View, View.OnClickListener {

    private ImageView ivBack;
    private RecyclerView rvDataRecord;
    private LinearLayout llMangerView;
    private TextView tvManger;
    private TextView tvDelete;
    private RelativeLayout rlEmpty;
    private TextView tvtodayLearnTime;
    private GridLayoutManager layoutManager;
    private LearnRecordAdapter rvDataAdapter;
    private List<LearnRecordBean.ListBean> list;
    private List<LearnRecordBean.ListBean> weeklist;
    private List<LearnRecordBean.ListBean> monthList;
    /**
     * Flattened adapter list with header entries mixed in; it is rebuilt on every load from the
     * three raw group lists above.
     */
    private List<LearnRecordBean.ListBean> allList;
    /**
     * True while manage mode is on; item clicks then toggle a row's check instead of opening the
     * course.
     */
    private boolean showCheckbox=false;
    private CheckBox mCheckBox;
    /**
     * Mirrors the select-all checkbox; it is flipped by the checkbox click and recomputed after
     * each row toggle.
     */
    private boolean isSelectALL;
    private String deleteId;
    /**
     * Kept so onDeleteLearnRecord can reload the same level after a delete.
     */
    private int levelId;
    /**
     * Set once a course was opened or a delete succeeded; both back paths then post a RefreshEvent
     * before the screen closes.
     */
    private boolean isRefresh;

    @Override
    protected LearnRecordContractPresent createPresenter() {
        return new LearnRecordContractPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        rlEmpty = findViewById(R.id.rl_empty);
        ivBack = findViewById(R.id.iv_back);
        tvManger = findViewById(R.id.tv_learn_record_manger);
        tvtodayLearnTime = findViewById(R.id.tv_today_learn_time);
        tvDelete = findViewById(R.id.tv_delete);
        rvDataRecord = findViewById(R.id.rv_data);
        llMangerView = findViewById(R.id.ll_mange_view);
        mCheckBox = findViewById(R.id.check_box_select);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvManger.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
    }
    private void changCheckBoxUI(boolean choose) {
        if(mCheckBox!=null){
            mCheckBox.setChecked(choose);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        super.initData();
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
        levelId = CheckGradeDao.getInstance().queryleveId();//学段Id
        // The result arrives in onLearnRecord.
        mPresenter.getLearnRecord(levelId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_record;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // Posted only after a course was opened or a delete succeeded, and before finishing.
            if (isRefresh) {
                EventBus.getDefault().post(new RefreshEvent());
            }
            finish();
        } else if (viewId == R.id.tv_learn_record_manger) {
            showMangerView();
        } else if (viewId == R.id.tv_delete) {
            delete();
        } else if(viewId==R.id.check_box_select){
            // Select-all toggles on the stored flag, not on the checkbox's own checked state.
            if(isSelectALL){
                cancleChooseAll();
                isSelectALL=false;
            }else{
                chooseAll();
                isSelectALL=true;
            }
        }
    }

    @Override
    public void onLearnRecord(LearnRecordBean recordBeanList) {
        // The day's time is floored to whole minutes and split into hours and minutes, e.g. 135.7
        // gives 135, so 2 and 15.
        int todayTime = (int) Math.floor(recordBeanList.getTodayTime());
        int hour=todayTime/60;
        int mm=todayTime%60;
        tvtodayLearnTime.setText(hour + "时" + mm + "分");
        list = recordBeanList.getTodayList();
        weeklist = recordBeanList.getToweekList();
        monthList = recordBeanList.getToMonthList();
        allList = new ArrayList<>();
        // Today's records go first with no header; the week and month groups are added only when
        // non-empty, each behind its header entry. E.g. 3 today and 2 week records give 6 entries,
        // with the header at index 3.
        if (list.size() > 0) {
            allList.addAll(list);
        }
        if (weeklist.size() > 0) {
            LearnRecordBean.ListBean weekList=new LearnRecordBean.ListBean();
            weekList.setTitleContent("近一周");
            allList.add(weekList);
            allList.addAll(weeklist);
        }

        if (monthList.size() > 0) {
            LearnRecordBean.ListBean monthListd=new LearnRecordBean.ListBean();
            monthListd.setTitleContent("近一月");
            allList.add(monthListd);
            allList.addAll(monthList);
        }
        setData(allList);
    }

    private void setData(final List<LearnRecordBean.ListBean> allList) {
        // Data rows only (empty title); the count of checked rows is compared against this count,
        // so headers are left out of it.
        final List<LearnRecordBean.ListBean> listBeans=new ArrayList<>();
        for (int i = 0; i <allList.size() ; i++) {
            if(TextUtils.isEmpty(allList.get(i).getTitleContent())){
                listBeans.add(allList.get(i));
            }
        }
        // An empty list only switches to the empty view; otherwise a new grid manager and adapter
        // are built on each load.
        if (allList.size() > 0) {
            setRlEmptyViewShow(false);
            layoutManager = new GridLayoutManager(mContext, 2);
            rvDataRecord.setLayoutManager(layoutManager);
            rvDataRecord.setNestedScrollingEnabled(false);
            rvDataAdapter = new LearnRecordAdapter(allList);
            rvDataRecord.setAdapter(rvDataAdapter);
            // Headers span both columns, so each group starts on its own full-width row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return setSpanSize(position,allList);
                }
            });
            rvDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks act only on items of view type 1; other types do nothing.
                    if(adapter.getItemViewType(position)==1){
                        if(showCheckbox){
                          rvDataAdapter.setPositionCheck(position);
                            // updateCheckStatus returns how many rows are checked; when that
                            // equals the data-row count the select-all box is checked, otherwise
                            // it is cleared.
                            int i = rvDataAdapter.updateCheckStatus();
                            if(i==listBeans.size()) {
                                isSelectALL=true;
                                changCheckBoxUI(true);
                            }else{
                                isSelectALL=false;
                                changCheckBoxUI(false);
                            }
                        }else {
                            // Opening a course needs a non-empty guest grade id; without one the
                            // click is ignored.
                            if(CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId()!=null){
                                String gradeIdd = CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId();
                                if(!TextUtils.isEmpty(gradeIdd)){
                                    LearnRecordBean.ListBean  listBean =  allList.get(position);
                                    // Set before the jump, so that leaving this screen later posts
                                    // a RefreshEvent.
                                    isRefresh=true;
                                    JumpUtil.jump2CourseDetailActivity(mContext, CourseDetailActivity.class, listBean.getId(), listBean.getChapterId(),listBean.getSectionId(),gradeIdd);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            setRlEmptyViewShow(true);
        }
    }

    /**
     * Returns 1 for data rows and 2 (the full grid width) for header entries, judged by whether
     * the title is empty.
     */
    private int setSpanSize(int position,List<LearnRecordBean.ListBean> listEntities) {
        int count=0;
        if(TextUtils.isEmpty(listEntities.get(position).getTitleContent())){
            count = 1;
        }else{
            count=2;
        }
        return count;
    }
    /**
     * Shows either the empty view or the list, never both.
     */
    private void setRlEmptyViewShow(boolean isShow) {
        if (rlEmpty != null) {
            rlEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (rvDataRecord != null) {
            rvDataRecord.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Toggles manage mode from the bar's current on-screen state: if it is shown, the checkboxes
     * and bar are hidden, otherwise both are shown.
     */
    private void showMangerView() {
        if (llMangerView != null && llMangerView.isShown()) {
            showCheckbox=false;
            showCheckBox(showCheckbox);
            setLlMangerViewShow(showCheckbox);
        } else {
            showCheckbox=true;
            showCheckBox(showCheckbox);
            setLlMangerViewShow(showCheckbox);
        }
    }

    private void setLlMangerViewShow(boolean isShow) {
        if(isShow){
            // Fresh params carry only size and bottom margin, so any other layout rules on the
            // list are replaced; the margin is the dp_45 dimension while the bar shows and zero
            // otherwise.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.bottomMargin = (int) getResources().getDimension(R.dimen.dp_45);
            rvDataRecord.setLayoutParams(lp1);
        }else{
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.bottomMargin = 0;
            rvDataRecord.setLayoutParams(lp1);
        }

        if (llMangerView != null) {
            llMangerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    public  void showCheckBox( boolean isshow) {
        // No-op until records have loaded and the list is non-empty.
        if (null != rvDataAdapter && null != allList && allList.size() > 0) {
            rvDataAdapter.setCheckBoxVisible(isshow);
        }
    }
    @Override
    public void onDeleteLearnRecord() {
        // After a delete, the data is reloaded (manage mode was already left when the delete was
        // sent), and leaving the screen will post a RefreshEvent.
        isRefresh=true;
        deleteId="";
        mPresenter.getLearnRecord(levelId);
    }


    private void delete() {
       if(rvDataAdapter!=null){
           // removeCheckedItem returns the checked ids as one string; without an adapter, whatever
           // deleteId already holds is used.
           deleteId = rvDataAdapter.removeCheckedItem();
       }
        deleteLearnRecord(deleteId);
    }
    public  void deleteLearnRecord(String courseId){
        // An empty id string means nothing was checked, so nothing is sent and manage mode stays
        // on.
        if(TextUtils.isEmpty(courseId)){
            return;
        }
        // Before the request, select-all is cleared, and showMangerView, being a toggle, leaves
        // manage mode when the bar is shown.
        changCheckBoxUI(false);
        isSelectALL=false;
        showMangerView();
        // The id string is sent without its last character, e.g. "a,b," becomes "a,b".
        String ids = courseId.substring(0, courseId.length() - 1);
        mPresenter.deleteLearnRecord(ids);
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the back icon.
        if (isRefresh) {
            EventBus.getDefault().post(new RefreshEvent());
        }
        super.onBackPressed();
    }

    /**
     * Both keep showCheckbox true, so the grid stays in manage mode while every row is checked or
     * unchecked.
     */
    private void chooseAll() {
        showCheckbox=true;
        chooseAllBean(true);
    }

    private void cancleChooseAll() {
        showCheckbox=true;
        chooseAllBean(false);
    }

    public  void chooseAllBean(boolean isChoose){
        // Like showCheckBox, this does nothing before a non-empty load.
        if(rvDataAdapter!=null&&allList!=null&&allList.size() > 0){
            rvDataAdapter.checkAll(isChoose);
        }
    }


}
