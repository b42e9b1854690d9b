/*
 * Keeps one process-wide stack of activities: the lazily created singleton takes each activity in
 * through addActivity and drops it through remove.
 */
package com.ixsalio.http.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 全局 Activity 栈
 */
public class ActivityManager {

    private static volatile ActivityManager instance;
    /**
     * Remove deletes only the first equal entry, so an activity added twice stays once; removing
     * one never added does nothing.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }
}
