/*
 * Drives the screen where a teacher joins a class, or edits or leaves a class already linked to
 * them; the arguments choose the mode. In edit mode the passed class bean fills the class, subject
 * and role fields. On view creation the school's class tree is loaded from the server into a
 * pop-up picker. That picker, a subject picker and a role picker set classId, courseId and
 * leaderFlag, each -1 until chosen. Save, change and leave each send one request; on success they
 * post EventBus events and finish the host activity, and on refusal a dialog can dial a number
 * taken from the reply.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.module.basis.util.log.LogUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.welcomenew.OnInviteListener;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.ExitClassEvent;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;
import com.belnevia.wisedu.todayschool.event.LogoutClassEvent;
import com.belnevia.wisedu.todayschool.fourselect.PickAddressInterface;
import com.belnevia.wisedu.todayschool.fourselect.PickAddressView;
import com.belnevia.wisedu.todayschool.view.activity.BanZhuRenActivity;
import com.belnevia.wisedu.user.widget.DialogUtils;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.model.ClassBean;
import com.ixsalio.http.model.DelTeacherBean;
import com.ixsalio.http.model.InsertClassTeacherBean;
import com.ixsalio.http.model.SchoolAreaClassBean;
import com.ixsalio.http.model.SubjectBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class EditClassFragment extends MvpFragment {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvKeMu)
    TextView tvKeMu;
    @BindView(R.id.tvZhiWu)
    TextView tvZhiWu;
    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.bt_sure_change)
    Button btSureChange;
    @BindView(R.id.btLogout)
    Button btLogout;
    /**
     * Cascading class picker; it reports the chosen class back through the PickAddressInterface
     * set in initListener.
     */
    @BindView(R.id.pickView)
    PickAddressView pickView;
    Unbinder unbinder;
    @BindView(R.id.rlClass)
    RelativeLayout rlClass;
    @BindView(R.id.rlKemu)
    RelativeLayout rlKemu;
    /**
     * Dimming overlay that is shown and hidden together with pickView by showClassPicker and
     * hideClassPicker; tapping it toggles the picker.
     */
    @BindView(R.id.rlMengBan)
    RelativeLayout rlMengBan;
    @BindView(R.id.rlZhiWu)
    RelativeLayout rlZhiWu;

    /**
     * translateClass fills these lists in parallel: entry i of options2 and options3 belongs to
     * one area, and entry j inside it to one grade. An area with no grades adds nothing to the
     * options2 and options3 lists, but options1Items still holds every area.
     */
    private ArrayList<SchoolAreaClassBean.DataBean> options1Items = new ArrayList<>();

    private ArrayList<ArrayList<String>> options2ItemsString = new ArrayList<ArrayList<String>>();

    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsString = new ArrayList<ArrayList<ArrayList<String>>>();

    private ArrayList<ArrayList<SchoolAreaClassBean.DataBean.Zxxx0200ListBean>> options2Items = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean>>> options3Items = new ArrayList<>();

    /**
     * -1 means nothing picked yet: save refuses to run while any of these three is -1, and
     * sureRevise sends the bean's current value in its place; leaderFlag is 1 for head teacher and
     * 0 for subject teacher.
     */
    private long courseId = -1;
    private int leaderFlag = -1;
    private long classId = -1;

    /**
     * Both are read from the arguments in onViewCreated, before initView uses isEdit.
     */
    private boolean isEdit;
    private boolean hasNoClass;

    private ProgressDialog progressDialog;
    private String className;
    private String loginName;

    /**
     * Only read on edit-mode paths (initView, sureRevise, logout); the change and leave buttons
     * that reach the last two are visible only in edit mode.
     */
    private AssociateClassBean.DataBean classBean;
    /**
     * String.valueOf on a null cache result yields the text "null", which is why
     * showSubjectsDialog rejects that literal as well as null and empty.
     */
    private String xqid;
    /**
     * Kept so onDestroyView can cancel the class-list request before its onNext touches pickView.
     */
    private Subscription schAreaSubscription;

    public EditClassFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match those read in onViewCreated; classBean travels through the
     * Bundle as a Serializable.
     */
    public static EditClassFragment newInstance(boolean isEdit, AssociateClassBean.DataBean classBean, boolean hasNoClass) {
        EditClassFragment fragment = new EditClassFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        args.putBoolean("hasNoClass", hasNoClass);
        args.putSerializable("classBean", classBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_class;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which returns the inflated view that
        // ButterKnife searches.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
            hasNoClass = getArguments().getBoolean("hasNoClass");
            classBean = (AssociateClassBean.DataBean) getArguments().getSerializable("classBean");
        }


        // initView needs the arguments read above, initData starts the class-list request, and
        // initListener then wires the picker's callbacks.
        initView();
        initData();

        initListener();
    }

    private void initListener() {
        pickView.setOnTopClicklistener(new PickAddressInterface() {
            @Override
            public void onOkClick(String name, int schId, int classId) {
                LogUtil.e("classId1:" + classId);
                if (classId == -1) {
                    alertWarn("请选择班级");
                    EditClassFragment.this.classId = -1;
                    return;
                }
                className = name;
                tvMessage.setText(name);
                EditClassFragment.this.classId = classId;
                showClassPicker();
            }

            @Override
            public void onCancelClick() {
                // Cancel only toggles the picker closed; any class chosen earlier is kept.
                showClassPicker();
            }

            @Override
            public void onClassIsNull(boolean b) {

            }

        });
    }


    private void initData() {
        // Falls back to school id 999 when none is cached; xqid may end up as the text "null" (see
        // the field).
        int loadSpCache = CacheFactory.loadSpCache("school_id", int.class, 999);
        Object loadSpCache1 = CacheFactory.loadSpCache("xqid", String.class, null);
        xqid = String.valueOf(loadSpCache1);
        getSchAreaList(loadSpCache);

    }


    private void getSchAreaList(int schId) {
        // Loads the class tree for the cached login name and school id and passes it straight to
        // pickView; closeWaveProgress runs only when the stream completes normally.
        String loginName = CacheFactory.loadSpCache("user_name", String.class, null);
        schAreaSubscription = RetrofitManage.getInstance().getSchAreaList(loginName, String.valueOf(schId))
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<ClassBean>() {
                    @Override
                    public void onCompleted() {
                        closeWaveProgress();
                    }


                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(ClassBean schoolAreaClassBean) {

                        List<ClassBean.DataBean> data = schoolAreaClassBean.getData();
                        pickView.setData(data);

                    }
                });
    }


    /**
     * Flattens areas, grades and classes into the picker lists. Example: one area with grade "G"
     * holding classes with bj 1 and 2 gives options2String [["G"]] and options3String
     * [[["1班","2班"]]]. Null grades are skipped.
     */
    private void translateClass(List<SchoolAreaClassBean.DataBean> data) {

        ArrayList<SchoolAreaClassBean.DataBean> schooAreaList = new ArrayList<>();
        schooAreaList.addAll(data);
        options1Items = schooAreaList;
        for (int i = 0; i < data.size(); i++) {
            ArrayList<SchoolAreaClassBean.DataBean.Zxxx0200ListBean> area_gradeList = new ArrayList<>();
            ArrayList<ArrayList<SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean>> area_classList = new ArrayList<>(); //班级
            ArrayList<String> options2String = new ArrayList<>();
            ArrayList<ArrayList<String>> options3String = new ArrayList<>();


            if (data.get(i).getZxxx0200List().size() > 0) {
                for (int j = 0; j < data.get(i).getZxxx0200List().size(); j++) {//遍历年级
                    SchoolAreaClassBean.DataBean.Zxxx0200ListBean gradeBean = data.get(i).getZxxx0200List().get(j);
                    if (gradeBean != null) {
                        area_gradeList.add(gradeBean);
                        ArrayList<SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean> sch_class = new ArrayList<>();
                        options2String.add(gradeBean.getGradeName());
                        ArrayList<String> grade_classList = new ArrayList<>();
                        if (gradeBean.getZxxx0300List().size() != 0) {
                            List<SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean> zxxx0300List = gradeBean.getZxxx0300List();
                            for (SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean classBean : zxxx0300List) {
                                sch_class.add(classBean);
                                grade_classList.add(classBean.getBj() + "班");
                            }
                        } else {
                            // A grade with no classes still gets one row, an empty bean shown as
                            // "", so every grade column has at least one class entry.
                            sch_class.add(new SchoolAreaClassBean.DataBean.Zxxx0200ListBean.Zxxx0300ListBean());
                            grade_classList.add("");
                        }
                        options3String.add(grade_classList);
                        area_classList.add(sch_class);
                    }
                }
                options2ItemsString.add(options2String);
                options3ItemsString.add(options3String);
                options2Items.add(area_gradeList);
                options3Items.add(area_classList);
            }

        }
    }


    /**
     * One dialog serves two jobs: with isLogout it leaves the class on agree; otherwise it opens
     * the dialer for mobile, and only when mobile is non-null. Declining does nothing.
     */
    private void showDialog(String sureMsg, String cancelMsg, String des, boolean isLogout, String mobile) {
        DialogUtils.showCommonDialog(getNotNullActivity(), sureMsg, cancelMsg, des, new OnInviteListener() {
            @Override
            public void onInvite(boolean isAgree) {
                if (isAgree) {
                    if (isLogout) {
                        logout();
                    } else {
                        if (mobile != null) {
                            String phone_number = mobile;
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone_number));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        // Edit mode shows change and leave instead of save and prefills the fields from classBean;
        // add mode leaves them empty until picked.
        if (isEdit) {
            titleBar.setTitleName("编辑班级");
            btSave.setVisibility(View.GONE);
            btSureChange.setVisibility(View.VISIBLE);
            btLogout.setVisibility(View.VISIBLE);
            // Example: grade name "三年级" and class name "2" show as "三年级2班".
            tvMessage.setText(classBean.getGradeName() + classBean.getClassName() + "班");
            tvKeMu.setText(classBean.getCourseName());
            // A bzr of 1 shows head teacher, any other value subject teacher.
            tvZhiWu.setText(classBean.getBzr() == 1 ? "班主任" : "任课老师");
        } else {
            titleBar.setTitleName("添加班级");
            btSave.setVisibility(View.VISIBLE);
            btSureChange.setVisibility(View.GONE);
            btLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        if (schAreaSubscription != null) {
            schAreaSubscription.unsubscribe();
        }
        // pickView is released here, while it is still bound; the unbinding below sets it to null.
        pickView.onDistory();
        pickView.removeAllViews();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Removes this teacher from the class by the association id. A returnCode of 1 posts
     * LogoutClassEvent and ExitClassEvent carrying the class id (skbj) as text, then finishes the
     * activity; any other code shows the server's message. The progress dialog is closed in both
     * onCompleted and onError.
     */
    private void logout() {
        showProgressDialog("退出班级中");
        RetrofitManage.getInstance().deleteTeacher(classBean.getId())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DelTeacherBean>() {
                    @Override
                    public void onCompleted() {
                        closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeProgressDialog();
                        alertWarn("操作失败");
                    }

                    @Override
                    public void onNext(DelTeacherBean delTeacherBean) {
                        if (delTeacherBean.getReturnCode() == 1) {
                            EventBus.getDefault().post(new LogoutClassEvent(true));
                            EventBus.getDefault().post(new ExitClassEvent(String.valueOf(classBean.getSkbj())));
                            getNotNullActivity().finish();
                        } else {
                            alertWarn(delTeacherBean.getMsg());
                        }
                    }
                });
    }



    /**
     * Each call flips the overlay and the picker separately, so the same method opens the picker
     * (rlClass) and closes it (overlay tap, picker OK or cancel) as long as both start in the same
     * state. The picker slides up when shown and down when hidden.
     */
    private void showClassPicker() {
        if (rlMengBan.getVisibility() == View.VISIBLE) {
            rlMengBan.setVisibility(View.GONE);
        } else {
            rlMengBan.setVisibility(View.VISIBLE);
        }
        if (pickView.getVisibility() == View.VISIBLE) {
            pickView.setVisibility(View.GONE);
            pickView.setAnimation(moveToViewBottom());
        } else {
            pickView.setVisibility(View.VISIBLE);
            pickView.setAnimation(moveToViewLocation());
        }
    }

    /**
     * Y moves from one own height below (1.0) to the view's place (0.0) over 500 ms, so the view
     * slides in from the bottom.
     */
    public static TranslateAnimation moveToViewLocation()
    {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * The reverse of moveToViewLocation: Y goes from 0.0 to 1.0 over 500 ms, sliding the view out
     * downwards.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * Every action except toggling the picker first calls hideClassPicker; if the picker was open,
     * that tap only closes it, so a tap made while the picker shows never saves, changes or
     * leaves.
     */
    @OnClick({R.id.bt_sure_change, R.id.rlClass, R.id.rlKemu, R.id.rlMengBan, R.id.rlZhiWu, R.id.btSave, R.id.btLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_change:
                if (hideClassPicker()) return;
                sureRevise();
                break;

            case R.id.rlClass:
                showClassPicker();
                break;

            case R.id.rlKemu:

                if (hideClassPicker()) return;
                showSubjectsDialog(xqid);
                break;
            case R.id.rlMengBan:

                showClassPicker();
                break;
            case R.id.rlZhiWu:

                if (hideClassPicker()) return;
                showZhiwuDialog();
                break;
            case R.id.btSave:
                if (hideClassPicker()) return;
                save();
                break;
            case R.id.btLogout:
                if (hideClassPicker()) return;
                showDialog("确定", "取消", "是否确认退出班级", true, null);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the picked values, or the bean's current ones for any still -1, plus the bean's
     * teacher id, grade and count as text. Example: only the role picked as head teacher keeps
     * rkkchid and skbj and sends leaderFlag 1. On success it posts LogoutClassEvent and finishes
     * the activity. Otherwise the first run of digits in the message is offered for dialing.
     */
    private void sureRevise() {
        showProgressDialog("修改中");

        RetrofitManage.getInstance().updateTeacherCourse(classBean.getId(), courseId == -1 ? classBean.getRkkchid() : courseId, classId == -1 ? classBean.getSkbj() : classId, leaderFlag == -1 ? classBean.getBzr() : leaderFlag, classBean.getTeaid(), String.valueOf(classBean.getSknj()), String.valueOf(classBean.getSkrs()))
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DelTeacherBean>() {
                    @Override
                    public void onCompleted() {
                        closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeProgressDialog();
                        alertWarn("操作失败");
                    }

                    @Override
                    public void onNext(DelTeacherBean delTeacherBean) {
                        if (delTeacherBean.getReturnCode() == 1) {
                            EventBus.getDefault().post(new LogoutClassEvent(true));
                            getNotNullActivity().finish();
                        } else {
                            String msg = delTeacherBean.getMsg();
                            String numbers = getNumbers(msg);
                            showDialog("确定", "取消", msg, false, numbers);
                        }
                    }
                });
    }


    /**
     * Returns the first run of digits, or "" when there is none; the loop returns on its first
     * match. Example: "ab12cd345" gives "12". content must be non-null. An empty result is still
     * non-null, so showDialog would open the dialer with an empty number.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    private void save() {
        // Re-reads the login name on each save. Class, course and role are checked in that order,
        // and only the first one missing is reported.
        loginName = CacheFactory.loadSpCache("user_name", String.class, null);
        if (classId == -1) {
            alertWarn("请选择班级");
            return;
        }

        LogUtil.e("courseId:" + courseId);
        if (courseId == -1) {
            alertWarn("请选择课程");
            return;
        }

        if (leaderFlag == -1) {
            alertWarn("请选择职务");
            return;
        }

        showProgressDialog("保存中");
        RetrofitManage.getInstance().insertClassTeacher(courseId, loginName, leaderFlag, classId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<InsertClassTeacherBean>() {
                    @Override
                    public void onCompleted() {
                        closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeProgressDialog();
                        alertWarn("操作失败");
                    }

                    @Override
                    public void onNext(InsertClassTeacherBean insertClassTeacherBean) {

                        if (insertClassTeacherBean.getReturnCode() == 1) {
                            // A teacher who had no class before is also taken to BanZhuRenActivity
                            // before this activity finishes.
                            if (hasNoClass) {
                                getNotNullActivity().startActivity(new Intent(getNotNullActivity(), BanZhuRenActivity.class));
                            }
                            EventBus.getDefault().post(new InsertTeacherEvent(true));
                            getNotNullActivity().finish();
                        } else {
                            InsertClassTeacherBean.DataBean data = insertClassTeacherBean.getData();
                            String name = data.getName();
                            String message = data.getMessage();
                            String mobile = data.getMobile();
                            // Every "null" substring is removed afterwards. Example: className
                            // "2班", message "已有", name null and mobile "123" give
                            // "2班已有null123请联系确认", shown as "2班已有123请联系确认".
                            String des = className + message + name + mobile + "请联系确认";

                            if (des.contains("null")) {
                                des = des.replace("null", "");
                            }

                            // mobile may be null here, in which case agreeing only closes the
                            // dialog.
                            showDialog("确定", "取消", des, false, mobile);
                        }
                    }
                });

    }

    /**
     * Two fixed choices: index 0 sets leaderFlag 0 and index 1 sets it 1, matched by the shown
     * text.
     */
    private void showZhiwuDialog() {
        final ArrayList<String> mZhiwuList = new ArrayList<>();
        mZhiwuList.add("任课老师");
        mZhiwuList.add("班主任");

        OptionsPickerView pvOptions = new OptionsPickerView(getNotNullActivity());

        //选项1
        pvOptions.setPicker(mZhiwuList);//添加数据

        //是否循环
        pvOptions.setCyclic(false);

        pvOptions.setTitle("职务选择");
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String zhiwu = mZhiwuList.get(options1);
                if (zhiwu.equals("班主任")) {
                    leaderFlag = 1;
                } else if (zhiwu.equals("任课老师")) {
                    leaderFlag = 0;
                }
                tvZhiWu.setText(zhiwu);

            }
        });
        pvOptions.show();
    }


    /**
     * One dialog is created on first use and reused for every request, with only its text changed;
     * it cannot be cancelled by the user.
     */
    private void showProgressDialog(String content) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getNotNullActivity());
        }
        progressDialog.setCancelAble(false);
        progressDialog.setContent(content);
        progressDialog.show();
    }

    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showSubjectsDialog(String xqid) {
        // Rejects null, the text "null" and "" before Integer.valueOf, which would throw on them;
        // any other non-numeric text would still throw there.
        if (xqid == null || xqid.equals("null") || xqid.equals("")) {
            alertWarn("校区id为空");
            return;
        }

        RetrofitManage.getInstance().getSubjects(Integer.valueOf(xqid), 999)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<SubjectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SubjectBean subjectBean) {
                        List<SubjectBean.DataBean> data = subjectBean.getData();
                        // A new picker is built for each response; the final copy lets the
                        // selection listener map the chosen index to a subject id.
                        final ArrayList<SubjectBean.DataBean> mSubjectsBean = new ArrayList<>(data);
                        OptionsPickerView pvOptions = new OptionsPickerView(getNotNullActivity());
                        //选项1
                        pvOptions.setPicker(mSubjectsBean);//添加数据

                        //是否循环
                        pvOptions.setCyclic(false);

                        pvOptions.setTitle("学科选择");
                        pvOptions.setCancelable(true);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                String subject = mSubjectsBean.get(options1).getPickerViewText();
                                // Sets courseId, which save requires and sureRevise sends in place
                                // of the bean's course.
                                courseId = mSubjectsBean.get(options1).getId();
                                tvKeMu.setText(subject);
                            }
                        });
                        pvOptions.show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference once the fragment is destroyed; showProgressDialog would
        // create a new one if called again.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }


    @OnClick(2131298140)
    public void onViewClicked() {
        // Closes the picker if it is open; the result is ignored here.
        hideClassPicker();
    }

    /**
     * Returns true only when it actually closed the picker. The overlay is hidden with it.
     */
    private boolean hideClassPicker() {
        if (pickView.getVisibility() == View.VISIBLE) {
            rlMengBan.setVisibility(View.GONE);
            pickView.setVisibility(View.GONE);
            pickView.setAnimation(moveToViewBottom());
            return true;
        }
        return false;
    }
}
