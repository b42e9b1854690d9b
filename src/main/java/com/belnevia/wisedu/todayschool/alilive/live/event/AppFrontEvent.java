/*
 * Event object carrying a single int status, set at construction and changeable through its
 * setter.
 */
package com.belnevia.wisedu.todayschool.alilive.live.event;

public class AppFrontEvent {
    private int stastus;

    public AppFrontEvent(int stastus) {
        this.stastus = stastus;
    }

    public int getStastus() {
        return stastus;
    }

    public void setStastus(int stastus) {
        this.stastus = stastus;
    }
}
