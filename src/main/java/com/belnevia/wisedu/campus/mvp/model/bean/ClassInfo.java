/*
 * Wraps today's and tomorrow's class lists together with the week number, the isNeedCrowl flag and
 * crowlUrl.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable {
    public List<Class> today;
    public List<Class> tomorrow;
    public boolean isNeedCrowl;
    public String weekNum;
    public String crowlUrl;
}
