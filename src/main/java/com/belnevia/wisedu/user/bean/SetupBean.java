/*
 * Carries an open flag and a count, which default to false and 0.
 */
package com.belnevia.wisedu.user.bean;

public class SetupBean {
    public boolean isOpen;
    public int count;
}
