// Stand-in for the Netless whiteboard SDK's Promise (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

/**
 * Asynchronous answer: then with the value, or catchEx with the error.
 */
public interface Promise<T> {

    void then(T t);

    void catchEx(SDKError t);
}
