package com.taltevan.motion.runcore.model;

/**
 * 运动类型, 以 getCode() 的整数值保存在 moiton_type 中
 */
public enum HYMotionTypeEnum {
    Motion_RUN_OUT(1);      //户外跑

    /**
     * Persisted value. Codes start at 1, so 0 matches no type.
     */
    private final int code;

    HYMotionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
