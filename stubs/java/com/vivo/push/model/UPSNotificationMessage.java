// Stand-in for com.vivo.push.model.UPSNotificationMessage of the Vivo push SDK (not served):
// only the member the app calls and the setter a sender needs.
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {

    private HashMap<String, String> params;

    /** 通知附带的自定义键值 */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? null : new HashMap<>(params);
    }
}
