/*
 * Holds an untyped data value, so callers must check its runtime type before use.
 */
package com.ixsalio.http.model;

/**
 * 举手状态
 */
public class IsHandsUpStatus {

    private Object data;

    public Object getData() {
        return data;
    }
}
