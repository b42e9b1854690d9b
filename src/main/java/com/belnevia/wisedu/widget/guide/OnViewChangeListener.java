/*
 * Single callback that receives an int identifying the view changed to.
 */
package com.belnevia.wisedu.widget.guide;

public interface OnViewChangeListener {
    void OnViewChange(int view);
}
