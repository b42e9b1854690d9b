/*
 * Builds a reuse key from the runtime class name plus a subclass-supplied id, or returns null.
 */
package com.ixdetec.baseframe.ui;

import androidx.fragment.app.Fragment;

/**
 * 可按键复用的 Fragment; 键为类名加上子类给出的标识
 */
public abstract class KeyedFragment extends Fragment {

    public String getKey() {
        String id = getKeyId();
        // The name and id are joined with no separator, so class com.x.Page with id "42" gives
        // "com.x.Page42".
        return id == null ? null : getClass().getName() + id;
    }

    protected abstract String getKeyId();
}
