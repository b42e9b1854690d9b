package com.taltevan.motion.runcore.model;

/**
 * 运动状态, 以 getCode() 的整数值保存在 motion_state 中
 */
public enum HYMotionStateEnum {
    STOP(0),            //已结束
    READY(1),           //准备开始
    RUNNING(2),         //运动中
    MANUAL_PAUSE(3),    //手动暂停
    AUTO_PAUSE(4);      //自动暂停

    /**
     * Persisted value. Codes must stay unique and unchanged for stateFromInt.
     */
    private final int code;

    HYMotionStateEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 由保存的整数值得到状态, 未知的值按 STOP 处理
     */
    public static HYMotionStateEnum stateFromInt(int code) {
        for (HYMotionStateEnum state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        // Unknown or corrupted codes become STOP instead of throwing.
        return STOP;
    }
}
