/*
 * Package-private contract for turning an event's properties into a JSONObject.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import org.json.JSONObject;

interface ShenCeEventProperty {

    JSONObject toJsonObject();
}
