/*
 * Plain holder for a name plus open and install URLs; it has no behavior.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class ScheduleInfo {
    public String name;
    public String openUrl;
    public String installUrl;
}
