package com.taltevan.motion.runcore.model;

/**
 * 轨迹点的活动状态, 以 getCode() 的整数值保存在 point_motion_status 中
 */
public enum HYMotionActiviyEnum {
    NotMoving(0),       //静止
    Walking(1),         //走路
    Running(2);         //跑步

    /**
     * Persisted value. Changing a code changes how saved points are read back.
     */
    private final int code;

    HYMotionActiviyEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
