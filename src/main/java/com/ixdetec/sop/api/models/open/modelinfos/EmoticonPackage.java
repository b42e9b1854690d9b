package com.ixdetec.sop.api.models.open.modelinfos;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 接口返回的表情包
 */
public class EmoticonPackage implements Serializable {

    private String guid;
    private String name;
    private String cover;

    /**
     * guid 必须有, 其余字段可缺省
     */
    public static EmoticonPackage fromJSON(JSONObject json) throws JSONException {
        EmoticonPackage emoticonPackage = new EmoticonPackage();
        emoticonPackage.guid = json.getString("guid");
        emoticonPackage.name = json.optString("name", null);
        emoticonPackage.cover = json.optString("cover", null);
        return emoticonPackage;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
