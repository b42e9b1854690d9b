/*
 * Event object carrying the id of the class the teacher left, fixed at construction.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 老师退出班级事件，带班级id
 */
public class ExitClassEvent {
    private String classId;

    public ExitClassEvent(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
