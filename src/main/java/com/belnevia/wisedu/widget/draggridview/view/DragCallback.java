/*
 * Callbacks carrying the start position and target position of a drag.
 */
package com.belnevia.wisedu.widget.draggridview.view;

/**
 * 拖拽回调接口
 */
public interface DragCallback {
    void startDrag(int position);

    void endDrag(int toPosition);
}
