package com.ixdetec.sop.api.models.open.forms;

import java.io.Serializable;

/**
 * 统计事件的参数
 */
public class BQMMEventParam implements Serializable {

    private String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
