/*
 * Identifies one circle by its id and display name, and can be serialized with java.io.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import java.io.Serializable;

public class DataCircle implements Serializable {

    /**
     * circleName : 课程交流
     * circleId : 59b23ab0080d8882f8236440
     */

    public String circleName;
    public String circleId;
}
