/*
 * A four-level cascading wheel picker for school, campus, grade and class, fed from a nested
 * ClassBean tree through setData. When a wheel stops scrolling, its listener rebuilds every wheel
 * below it from the chosen node, selects index 0 on each, and updates the shared campusBeans,
 * gradeBeans and classBeans lists along with schId and classId. The OK button joins the four
 * selected texts and reports them to the registered PickAddressInterface with schId and classId;
 * cancel only forwards the click. setData has to run before any wheel is touched, because every
 * listener indexes into the lists it fills.
 */
package com.belnevia.wisedu.todayschool.fourselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnevia.wisedu.R;
import com.ixsalio.http.model.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class PickAddressView extends LinearLayout {

    private WheelView mSchoolPicker;
    private WheelView mCampusPicker;
    private WheelView mGradePicker;
    private WheelView mClassPicker;

    private TextView cancel;
    private TextView ok;


    /**
     * 所有学校信息
     */
    List<ClassBean.DataBean> schoolBeanList;
    /**
     * School display names, index-aligned with schIdList and schoolBeanList, so one wheel index
     * selects the same school in all three.
     */
    protected ArrayList<String> mProvinceDatas = new ArrayList<>();
    protected ArrayList<Integer> schIdList = new ArrayList<>();
    /**
     * 所有校区信息
     */
    List<ClassBean.DataBean.Jcxx0102ListBean> campusBeans = new ArrayList<>();
    /**
     * 所有年级信息
     */
    List<ClassBean.DataBean.Jcxx0102ListBean.Zxxx0200ListBean> gradeBeans = new ArrayList<>();
    /**
     * 所有班级信息
     */
    List<ClassBean.DataBean.Jcxx0102ListBean.Zxxx0200ListBean.Zxxx0300ListBean> classBeans = new ArrayList<>();
    //当前学校的名称
    protected String mCurrentSchoolName;
    //当前校区的名称
    protected String mCurrentCampusName;
    //当前年级的名称
    protected String mCurrentGradeName;
    //当前班级的名称
    protected String mCurrentClassName;
    /**
     * The grade listener calls this without a null check, so setOnTopClicklistener must be called
     * before the grade wheel can stop on a new entry.
     */
    private PickAddressInterface pickAddressInterface;
    /**
     * Id of the selected class; -1 means no class is available. It keeps -1 until setData or a
     * listener assigns a real id.
     */
    private int classId = -1;
    /**
     * Id of the selected school, taken from schIdList at the school wheel's index; setData seeds
     * it with the first school's id.
     */
    private int schId;

    public PickAddressView(Context context) {
        super(context);
        init(context);
    }

    public PickAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // The layout is inflated into this view before initData runs, because initData looks the
        // wheels and buttons up by id among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.address, this);
        initData();

    }

    private void initData() {
        // The province, city, county and street ids hold the school, campus, grade and class
        // wheels, in that order.
        mSchoolPicker = (WheelView) findViewById(R.id.province);
        mCampusPicker = (WheelView) findViewById(R.id.city);
        mGradePicker = (WheelView) findViewById(R.id.county);
        mClassPicker = (WheelView) findViewById(R.id.street);

        cancel = (TextView) findViewById(R.id.box_cancel);
        ok = (TextView) findViewById(R.id.box_ok);

        mSchoolPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int i, String text) {
                String provinceText = mProvinceDatas.get(i);
                // i indexes schIdList the same way it indexes mProvinceDatas, so schId tracks the
                // school wheel even when the name does not change.
                schId = schIdList.get(i);
                if (provinceText != null) {
                    // Only a new school rebuilds the lower wheels. mCurrentSchoolName must be
                    // non-null here, which setData ensures.
                    if (!mCurrentSchoolName.equals(provinceText)) {
                        //记录当前变更的学校
                        mCurrentSchoolName = provinceText;

                        //设置校区列表数据，并显示第一个
                        ArrayList<String> mCityData = new ArrayList<>();
                        campusBeans = schoolBeanList.get(i).getJcxx0102List();
                        for (int j = 0; j < campusBeans.size(); j++) {
                            //名称为空时显示空字符串
                            if (campusBeans.get(j).getXqmc() == null) {
                                mCityData.add("");
                            } else {
                                mCityData.add(campusBeans.get(j).getXqmc());
                            }
                        }
                        mCampusPicker.resetData(mCityData);
                        mCampusPicker.setDefault(0);
                        // This takes the first campus name, so a school with no campuses throws
                        // IndexOutOfBoundsException at this point.
                        mCurrentCampusName = mCityData.get(0);

                        //设置年级列表数据，并显示第一个
                        ArrayList<String> mCountyData = new ArrayList<>();
                        gradeBeans = campusBeans.get(0).getZxxx0200List();
                        for (int j = 0; j < gradeBeans.size(); j++) {
                            //名称为空时显示空字符串
                            if (gradeBeans.get(j).getGradeName() == null) {
                                mCountyData.add("");
                            } else {
                                mCountyData.add(gradeBeans.get(j).getGradeName());
                            }
                        }
                        mGradePicker.resetData(mCountyData);
                        mGradePicker.setDefault(0);
                        // A campus may have no grades; the grade name then becomes "" instead of
                        // throwing.
                        mCurrentGradeName = mCountyData.isEmpty() ? "" : mCountyData.get(0);

                        //设置班级列表数据，并显示第一个
                        ArrayList<String> mStreetData = new ArrayList<>();
                        // With no grades, an empty class list makes the following loop add
                        // nothing, which leads to the no-class branch below.
                        if (gradeBeans.isEmpty()) {
                            classBeans = new ArrayList<>();
                        } else {
                            classBeans = gradeBeans.get(0).getZxxx0300List();
                        }
                        for (int j = 0; j < classBeans.size(); j++) {
                            //班级为空时显示空字符串
                            if (classBeans.get(j) == null) {
                                mStreetData.add("");
                            } else {
                                // Each class shows its bj value followed by 班; for example, bj "3"
                                // is shown as "3班".
                                mStreetData.add(classBeans.get(j).getBj() + "班");
                            }
                        }
                        //如果没有班级数据，班级id写为-1
                        if (mStreetData.size() == 0 || mStreetData.get(0).equals("")) {
                            classId = -1;
                        }
                        mClassPicker.resetData(mStreetData);
                        mClassPicker.setDefault(0);
                        // Either no classes or a blank first entry leaves no usable class, so
                        // classId is -1. Otherwise it takes the first class's id, matching the
                        // wheel's default index 0.
                        if (mStreetData.size() == 0 || mStreetData.get(0).equals("")) {
                            mCurrentClassName = "";
                            classId = -1;
                        } else {
                            mCurrentClassName = mStreetData.get(0);
                            classId = classBeans.get(0).getId();
                        }
                    } else {
                        // Choosing the current school again blanks the stored name, so the next
                        // stop on any school, this one included, counts as a change and rebuilds
                        // the lower wheels.
                        mCurrentSchoolName = "";
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        //校区监听
        mCampusPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                //设置年级列表数据，并显示第一个
                ArrayList<String> mCountyData = new ArrayList<>();
                // id indexes the campusBeans list that setData or the school listener last filled.
                gradeBeans = campusBeans.get(id).getZxxx0200List();
                for (int i = 0; i < gradeBeans.size(); i++) {
                    //名称为空时显示空字符串
                    if (gradeBeans.get(i).getGradeName() == null) {
                        mCountyData.add("");
                    } else {
                        mCountyData.add(gradeBeans.get(i).getGradeName());
                    }
                }
                mGradePicker.resetData(mCountyData);
                mGradePicker.setDefault(0);
                // The grade name is reset to "" instead of the first grade's name, so the grade
                // listener's equality check treats any next grade stop, even on index 0, as a
                // change.
                mCurrentGradeName = "";

                if (gradeBeans.size() == 0 || gradeBeans == null) {
                    classBeans = new ArrayList<>();
                } else {
                    classBeans = gradeBeans.get(0).getZxxx0300List();
                }

                //设置班级列表数据，并显示第一个
                ArrayList<String> mStreetData = new ArrayList<>();
                for (int i = 0; i < classBeans.size(); i++) {
                    //名称为空时显示空字符串
                    if (classBeans.get(i).getBj() == null) {
                        mStreetData.add("");
                    } else {
                        mStreetData.add(classBeans.get(i).getBj() + "班");
                    }
                }
                mClassPicker.resetData(mStreetData);
                mClassPicker.setDefault(0);
                // With no classes, classId becomes -1. Otherwise the first class's id is used,
                // because the class wheel was just set to index 0.
                if (mStreetData.size() == 0) {
                    mCurrentClassName = "";
                    classId = -1;
                } else if (mStreetData.get(0) == null) {
                    mCurrentClassName = "";
                } else {
                    mCurrentClassName = mStreetData.get(0);
                    classId = classBeans.get(0).getId();
                }

            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        //年级监听
        mGradePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // id indexes the gradeBeans list built by the last campus or school rebuild.
                String currentname = gradeBeans.get(id).getGradeName();
                // The class wheel is rebuilt only when the grade name changes; a null stored name
                // always counts as a change.
                if (mCurrentGradeName == null || !mCurrentGradeName.equals(currentname)) {
                    //记录当前变更的年级
                    mCurrentGradeName = currentname;
                    classBeans = gradeBeans.get(id).getZxxx0300List();
                    // The listener is told whether this grade has any classes; with none, classId
                    // is set to -1 straight away.
                    if (classBeans.size() == 0) {
                        classId = -1;
                        pickAddressInterface.onClassIsNull(true);
                    } else {
                        pickAddressInterface.onClassIsNull(false);
                    }
                    //设置班级列表数据，并显示第一个
                    ArrayList<String> mStreetData = new ArrayList<>();
                    for (int j = 0; j < classBeans.size(); j++) {
                        //名称为空时显示空字符串
                        if (classBeans.get(j).getBj() == null) {
                            mStreetData.add("");
                        } else {
                            mStreetData.add(classBeans.get(j).getBj() + "班");
                        }
                    }
                    mClassPicker.resetData(mStreetData);
                    mClassPicker.setDefault(0);
                    // The stored class always follows the wheel's default index 0 after a rebuild,
                    // or falls back to "" and -1 when the grade is empty.
                    if (mStreetData.size() > 0) {
                        mCurrentClassName = mStreetData.get(0);
                        classId = classBeans.get(0).getId();
                    } else {
                        mCurrentClassName = "";
                        classId = -1;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        mClassPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The class wheel shows classBeans in order, so the stopped index maps straight to
                // that bean's id.
                classId = classBeans.get(id).getId();

            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickAddressInterface != null) {

                    // The address is the four parts joined with no separator. For example, school
                    // "A", campus "East", grade "G1" and class "3班" give "AEastG13班". The school
                    // part comes from mProvinceDatas at the selected index, and the other three
                    // from each wheel's selected text.
                    pickAddressInterface.onOkClick(mProvinceDatas.get(mSchoolPicker.getSelected()) + mCampusPicker.getSelectedText() + mGradePicker.getSelectedText() + mClassPicker.getSelectedText(),
                            schId, classId);

                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickAddressInterface != null) {
                    pickAddressInterface.onCancelClick();

                }
            }
        });

    }


    /**
     * Sets the single listener for OK, cancel and class-empty callbacks; a later call replaces the
     * earlier one.
     */
    public void setOnTopClicklistener(PickAddressInterface pickAddressInterface) {
        this.pickAddressInterface = pickAddressInterface;
    }


    /**
     * Loads the tree and selects the first item at every level. The list must be non-empty, and
     * the first school, its first campus, that campus's first grade and that grade's first class
     * must each exist, or a get(0) throws.
     */
    public void setData(List<ClassBean.DataBean> beans) {
        schoolBeanList = beans;
        // The index-aligned lists are emptied before refilling so that old entries cannot shift
        // the indices for the new beans.
        campusBeans.clear();
        mProvinceDatas.clear();
        schIdList.clear();
        // schId starts at the first school's id, matching the default selection at index 0.
        schId = schoolBeanList.get(0).getSchid();
        for (int i = 0; i < schoolBeanList.size(); i++) {
            // Both lists are cleared above, so they stay in step with schoolBeanList.
            mProvinceDatas.add(schoolBeanList.get(i).getXqmc());
            schIdList.add(schoolBeanList.get(i).getSchid());
        }
        mSchoolPicker.setData(mProvinceDatas);
        mSchoolPicker.setDefault(0);
        mCurrentSchoolName = mProvinceDatas.get(0);
        // campusBeans is refilled in place from the first school, unlike the school listener,
        // which assigns it a new list.
        campusBeans.addAll(schoolBeanList.get(0).getJcxx0102List());
        ArrayList<String> mCityData = new ArrayList<>();
        for (int k = 0; k < campusBeans.size(); k++) {
            mCityData.add(campusBeans.get(k).getXqmc());
        }
        mCampusPicker.setData(mCityData);
        mCampusPicker.setDefault(0);
        mCurrentCampusName = mCityData.get(0);
        gradeBeans = campusBeans.get(0).getZxxx0200List();
        ArrayList<String> mDistrictData = new ArrayList<>();
        for (int k = 0; k < gradeBeans.size(); k++) {
            mDistrictData.add(gradeBeans.get(k).getGradeName());
        }
        mGradePicker.setData(mDistrictData);
        mGradePicker.setDefault(0);
        // Storing the first grade's name lets the grade listener skip a rebuild when the wheel
        // stops on that same first grade.
        mCurrentGradeName = mDistrictData.get(0);
        classBeans = gradeBeans.get(0).getZxxx0300List();
        // classId is set from the first class before the names are built, so a first grade with no
        // classes throws here.
        classId = classBeans.get(0).getId();
        ArrayList<String> mStreetData = new ArrayList<>();
        for (int k = 0; k < classBeans.size(); k++) {
            mStreetData.add(classBeans.get(k).getBj() + "班");
        }
        mClassPicker.setData(mStreetData);
        mClassPicker.setDefault(0);
        mCurrentClassName = mStreetData.get(0);

    }

    /**
     * Empties the data lists and gives the school, grade and class wheels empty data. setData must
     * have run first, or schoolBeanList is null.
     */
    public void onDistory() {
        // schoolBeanList is the same list object passed to setData, so this clear also empties the
        // caller's list.
        schoolBeanList.clear();
        campusBeans.clear();
        gradeBeans.clear();
        classBeans.clear();
        mSchoolPicker.resetData(new ArrayList<>());
        mGradePicker.resetData(new ArrayList<>());
        mClassPicker.resetData(new ArrayList<>());
        mGradePicker.resetData(new ArrayList<>());
    }

}
