/*
 * Has no fields or methods, so the event's type alone is all it carries.
 */
package com.belnevia.wisedu.todayschool.event;

public class ReloadEvent {}
