/*
 * Plain holder for five values: two boolean states, an integer resume score, and the intern and
 * full-time salaries kept as text. It has no logic beyond its getters and setters.
 */
package com.belnevia.wisedu.plus.model;

public class CheckJobIntent {

    /**
     * intentState : true
     * resumePoint : 75
     * studentState : true
     * internSalary : String
     * fulltimeSalary : String
     */

    private boolean intentState;
    /**
     * The sample above shows 75, but the setter enforces no range.
     */
    private int resumePoint;
    private boolean studentState;
    /**
     * Both salaries stay Strings, so any formatting or ranges arrive exactly as given.
     */
    private String internSalary;
    private String fulltimeSalary;

    public boolean isIntentState() {
        return intentState;
    }

    public void setIntentState(boolean intentState) {
        this.intentState = intentState;
    }

    public int getResumePoint() {
        return resumePoint;
    }

    public void setResumePoint(int resumePoint) {
        this.resumePoint = resumePoint;
    }

    public boolean isStudentState() {
        return studentState;
    }

    public void setStudentState(boolean studentState) {
        this.studentState = studentState;
    }

    public String getInternSalary() {
        return internSalary;
    }

    public void setInternSalary(String internSalary) {
        this.internSalary = internSalary;
    }

    public String getFulltimeSalary() {
        return fulltimeSalary;
    }

    public void setFulltimeSalary(String fulltimeSalary) {
        this.fulltimeSalary = fulltimeSalary;
    }

}
