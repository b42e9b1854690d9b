/*
 * Carries a single int status in a public field, read and written directly.
 */
package com.belnevia.wisedu.plus.model;

public class TribeMsgStatusEvent {
    public int status;
}
