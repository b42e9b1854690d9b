/*
 * Fieldless class, so an instance signals only by its type.
 */
package com.belnevia.wisedu.todayschool.alilive.live.event;

public class SubmitEvent {
}
