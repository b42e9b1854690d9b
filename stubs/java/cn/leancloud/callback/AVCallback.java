// Stand-in for LeanCloud's AVCallback (cn.leancloud.callback), not served by Maven Central.
package cn.leancloud.callback;

import cn.leancloud.AVException;

/**
 * A result or an error: whoever answers calls internalDone, the user implements internalDone0.
 */
public abstract class AVCallback<T> {

    public void internalDone(T t, AVException e) {
        internalDone0(t, e);
    }

    protected abstract void internalDone0(T t, AVException e);
}
