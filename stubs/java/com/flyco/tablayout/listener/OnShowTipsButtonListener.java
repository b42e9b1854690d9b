// Stand-in for the FlycoTabLayout fork the app used (com.flyco.tablayout): told whether the tabs are
// wider than the bar, so a "more" button can be shown.
package com.flyco.tablayout.listener;

public interface OnShowTipsButtonListener {
    void isShow(boolean isshow);
}
