/*
 * Checked exception with a message-only constructor, so no cause is kept.
 */
package com.belnevia.wisedu.plus.exception;

public class JsException extends Exception {

    public JsException(String message) {
        super(message);
    }

}
