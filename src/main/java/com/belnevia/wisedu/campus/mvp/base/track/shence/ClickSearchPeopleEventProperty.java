/*
 * Reports the page from which a people search was started, such as the message page, the contacts
 * home page, or the find-classmate or find-teacher pages. The value is sent under the key
 * position.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickSearchPeopleEventProperty implements ShenCeEventProperty {
    /**
     * 消息页
     */
    public static final String IM_PAGE = "消息页";
    /**
     * 通讯录首页
     */
    public static final String CONTACT_PAGE = "通讯录首页";
    /**
     * 找同学
     */
    public static final String FIND_CLASSMATE_PAGE = "找同学";
    /**
     * 找老师
     */
    public static final String FIND_TEACHER_PAGE = "找老师";
    /**
     * The constructor's parameter is called type, but the value is stored here and emitted as
     * position. When reading the tracking data, map these constants to position, not type.
     */
    private String position;

    public ClickSearchPeopleEventProperty(String type) {
        this.position = type;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("position", position);
        } catch (JSONException e) {
            // Debug builds log the error. Otherwise it, and any other Throwable, is dropped, and a
            // possibly empty object is returned.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
