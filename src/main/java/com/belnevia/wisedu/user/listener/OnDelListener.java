/*
 * Callback asking the implementer to delete the image at an index.
 */
package com.belnevia.wisedu.user.listener;

public interface OnDelListener {
    void delImg(int index);
}
