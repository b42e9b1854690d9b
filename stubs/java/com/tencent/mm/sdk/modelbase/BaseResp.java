// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase), not served by Maven Central.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 = done, -1 = error, -2 = cancelled by the user. */
    public int errCode;

    public abstract int getType();
}
