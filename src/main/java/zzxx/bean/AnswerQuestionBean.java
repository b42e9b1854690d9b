/*
 * Holds a single integer isRight value with a getter and setter.
 */
package zzxx.bean;

public class AnswerQuestionBean {

    private int isRight;

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }
}
