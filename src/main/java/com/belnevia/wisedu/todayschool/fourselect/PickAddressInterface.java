package com.belnevia.wisedu.todayschool.fourselect;

public interface PickAddressInterface {
    /**
     * 点击取消按钮的监听
     */
    void onCancelClick();

    /**
     * 点击确定按钮的监听
     *
     * @param address 选择的地址
     * @param schId   选择的学校id
     * @param classId 选择的班级id
     */
    void onOkClick(String address, int schId, int classId);

    /**
     * Called by the grade wheel with true when the chosen grade has no classes.
     */
    void onClassIsNull(boolean isNull);


}
