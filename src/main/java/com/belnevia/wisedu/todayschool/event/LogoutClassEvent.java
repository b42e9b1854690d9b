/*
 * Carries one flag given to the constructor and read through isLogout; the setter can overwrite it
 * after creation.
 */
package com.belnevia.wisedu.todayschool.event;

public class LogoutClassEvent {
    private boolean isLogout;

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public LogoutClassEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }
}
