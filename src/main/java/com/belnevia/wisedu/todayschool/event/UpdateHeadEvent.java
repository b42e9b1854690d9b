/*
 * Wraps one update flag, given to the constructor and read through isUpdate, which setUpdate may
 * change after creation.
 */
package com.belnevia.wisedu.todayschool.event;

public class UpdateHeadEvent {
    private boolean isUpdate;

    public UpdateHeadEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

}
