/*
 * Holds two strings for a time entry, a description and a display form, both null until set by
 * their setters.
 */
package com.belnevia.wisedu.plus.model;

public class TimeFlow {
    private String timeDescr;
    private String timeDisplay;

    public String getTimeDescr() {
        return timeDescr;
    }

    public void setTimeDescr(String timeDescr) {
        this.timeDescr = timeDescr;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }
}
