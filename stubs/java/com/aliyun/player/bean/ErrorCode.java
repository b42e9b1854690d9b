// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by Maven Central.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_DATASOURCE_EMPTY(1001),
    ERROR_SERVER_POP_UNKNOWN(2001),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(2002);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
