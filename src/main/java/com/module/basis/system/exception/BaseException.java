/*
 * Application exception carrying an error number; the String-only constructors default it to
 * -1000, and catchException logs a caught exception and rethrows it wrapped when it is marked
 * severe.
 */
package com.module.basis.system.exception;

import com.module.basis.util.log.LogUtil;

public class BaseException extends CMyException {

    private static final long serialVersionUID = 9060194517610307883L;

    public BaseException(int _errNo) {
        super(_errNo);
    }

    public BaseException(int _errNo, String _sMsg) {
        super(_errNo, _sMsg);
    }

    /**
     * No number is passed in, so errNo is set to the -1000 default after the super call.
     */
    public BaseException(String _sMsg) {
        super(_sMsg);
        errNo = -1000;
    }

    public BaseException(int _errNo, String _sMsg, Throwable _rootCause) {
        super(_errNo, _sMsg, _rootCause);
    }

    public BaseException(String _sMsg, Throwable _rootCause) {
        super(_sMsg, _rootCause);
        this.errNo = -1000;
    }

    /**
     * 异常捕获，并根据需要决定是否抛出
     */
    public static void catchException(String _strDesc, Exception _exCaught, boolean bSeverity) throws BaseException {
        LogUtil.e(_strDesc, _exCaught);
        // Non-severe failures are only logged, and the caller carries on.
        if (bSeverity) {
            // 需要停止流程
            throw new BaseException(-1000, _strDesc, _exCaught);
        }
    }
}
