/*
 * Records which kind of task detail was opened, a to-do task or a process trace, and sends it
 * under the key taskType.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickViewTaskDetailEventProperty implements ShenCeEventProperty {
    public static final String TODO_TASK = "待办任务";
    public static final String PROCESS_TRACE = "流程跟踪";
    private String taskType;

    public ClickViewTaskDetailEventProperty(String taskType) {
        this.taskType = taskType;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("taskType", taskType);
        } catch (JSONException e) {
            // Logged only when debug mode is on. Other Throwables are dropped, and the object is
            // returned either way.
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } catch (Throwable t) {

        }
        return properties;
    }
}
