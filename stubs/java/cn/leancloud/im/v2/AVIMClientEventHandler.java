// Stand-in for LeanCloud IM's AVIMClientEventHandler (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

/**
 * Connection events of the clients. Called on the main thread.
 */
public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    /** code 4111: the same client logged in on another device. */
    public abstract void onClientOffline(AVIMClient client, int code);
}
