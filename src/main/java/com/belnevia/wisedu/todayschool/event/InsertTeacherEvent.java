/*
 * Carries one boolean, set when the event is built and changeable through the setter, that
 * receivers read through isInsert.
 */
package com.belnevia.wisedu.todayschool.event;

public class InsertTeacherEvent {
    private boolean isInsert;

    public InsertTeacherEvent(boolean isInsert) {
        this.isInsert = isInsert;
    }

    public boolean isInsert() {
        return isInsert;
    }

    public void setInsert(boolean isInsert) {
        this.isInsert = isInsert;
    }

}
