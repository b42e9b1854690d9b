/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.ixsalio.zzxx.event;

public class OnVideoBackMyErrorEvent {
}
