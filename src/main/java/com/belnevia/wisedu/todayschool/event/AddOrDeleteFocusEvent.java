/*
 * Carries one flag, set at construction and changeable later through the setter, telling the
 * receiver whether this focus event is an add or a delete.
 */
package com.belnevia.wisedu.todayschool.event;

public class AddOrDeleteFocusEvent {
    private boolean addFocus;

    public AddOrDeleteFocusEvent(boolean addFocus) {
        this.addFocus = addFocus;
    }

    public boolean isAddFocus() {
        return addFocus;
    }

    public void setAddFocus(boolean addFocus) {
        this.addFocus = addFocus;
    }

}
