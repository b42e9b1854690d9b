/*
 * Holds no data; an instance conveys meaning through its type alone.
 */
package com.belnevia.wisedu.todayschool.alilive.live.event;

public class HideInputEvent {
}
