/*
 * Carries one switch flag, set by the constructor and changeable through the setter, that
 * receivers read through isSwitchId.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 切换身份事件
 */
public class SwitchIdEvent {
    private boolean isSwitchId;

    public SwitchIdEvent(boolean isSwitchId) {
        this.isSwitchId = isSwitchId;
    }

    public boolean isSwitchId() {
        return isSwitchId;
    }

    public void setSwitchId(boolean switchId) {
        isSwitchId = switchId;
    }

}
