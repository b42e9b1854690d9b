// Stand-in for LeanCloud's AVException (cn.leancloud), not served by Maven Central.
package cn.leancloud;

public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
