/*
 * Status codes plus static, process-wide fields holding the latest network status;
 * BaseProtocol.load clears message and parseResult stores each parsed response's message there.
 */
package com.module.basis.system.net;

public class NetworkErrorHolder {

    public static final int ERROR_NETWORK_NOT_AVAILABLE = 100;
    public static final int ERROR_SERVER_NOT_VERIFIED = 302;
    public static final int ERROR_SERVER_INTERNAL = 500;
    public static final int ERROR_NETWORK_TIMEOUT = 408;
    public static final int SUCCESS = 200;

    /**
     * 当前网络状态码，默认为成功
     */
    public static int code = SUCCESS;

    /**
     * 当前网络状态消息
     */
    public static String message = "";

    public enum NetworkErrorType {
        Success(SUCCESS, "成功");
        private int code;
        private String message;


        NetworkErrorType(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Starts at, and can only hold, the enum's single constant Success.
     */
    public static NetworkErrorType error = NetworkErrorType.Success;

}
