/*
 * Checked exception that carries only a message string to its callers.
 */
package com.belnevia.wisedu.plus.exception;

public class AppServiceException extends Exception {
    public AppServiceException(String message) {
        super(message);
    }

}
