/*
 * Checked exception with an int error number; the constructors without a number leave errNo at 0.
 */
package com.module.basis.system.exception;

/**
 * 带错误号的受检异常
 */
public class CMyException extends Exception {

    /**
     * A fixed value keeps serialized instances readable while the field layout stays the same.
     */
    private static final long serialVersionUID = -4522436573781409431L;

    /**
     * 错误号
     */
    protected int errNo;

    public CMyException(int _errNo) {
        super();
        errNo = _errNo;
    }

    public CMyException(int _errNo, String _sMsg) {
        super(_sMsg);
        errNo = _errNo;
    }

    public CMyException(String _sMsg) {
        super(_sMsg);
    }

    public CMyException(int _errNo, String _sMsg, Throwable _rootCause) {
        super(_sMsg, _rootCause);
        errNo = _errNo;
    }

    public CMyException(String _sMsg, Throwable _rootCause) {
        super(_sMsg, _rootCause);
    }
}
