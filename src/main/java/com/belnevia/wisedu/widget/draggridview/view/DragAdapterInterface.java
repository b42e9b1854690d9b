/*
 * Adapter contract to move one item from one position to another.
 */
package com.belnevia.wisedu.widget.draggridview.view;

public interface DragAdapterInterface {
    void reOrder(int fromPosition, int toPosition);
}
