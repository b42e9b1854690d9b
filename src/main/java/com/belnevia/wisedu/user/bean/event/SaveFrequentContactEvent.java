/*
 * Carries one user to be saved as a frequent contact; the user is held by reference, so later
 * changes to it show through the getter.
 */
package com.belnevia.wisedu.user.bean.event;

import com.belnevia.wisedu.plus.model.UserComplete;

/**
 * 保存常用联系人
 */
public class SaveFrequentContactEvent {

    private UserComplete userComplete;

    public SaveFrequentContactEvent(UserComplete userComplete) {
        this.userComplete = userComplete;
    }

    public UserComplete getUserComplete() {
        return userComplete;
    }

    public void setUserComplete(UserComplete userComplete) {
        this.userComplete = userComplete;
    }
}
