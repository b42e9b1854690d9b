/*
 * Holds a pair of nullable strings for a normal state and a selected state. The getters may return
 * null.
 */
package com.belnevia.wisedu.user.bean;

import androidx.annotation.Nullable;

public class SingleRes {
    @Nullable
    private String normal;
    @Nullable
    private String select;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
