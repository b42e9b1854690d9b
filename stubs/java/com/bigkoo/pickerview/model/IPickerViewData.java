// Stand-in for com.bigkoo.pickerview.model.IPickerViewData of Android-PickerView (not served):
// only the member the app's beans implement.
package com.bigkoo.pickerview.model;

/**
 * 选择器条目：返回在选择器中显示的文字
 */
public interface IPickerViewData {

    String getPickerViewText();
}
