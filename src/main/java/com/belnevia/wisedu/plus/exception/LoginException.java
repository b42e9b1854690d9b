/*
 * Checked exception holding just a message; it adds no fields.
 */
package com.belnevia.wisedu.plus.exception;

/**
 * @描述:登录异常
 */
public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }

}
