/*
 * An empty marker event: it carries no data, so its type alone is the signal.
 */
package com.belnevia.wisedu.user.bean.event;

public class RefreshHomeTaoEvent {
}
