/*
 * Callback delivering file paths to the implementer as a single String.
 */
package com.belnevia.wisedu.user.listener;

public interface OnEditHomePageListener {
    void getUrls(String filePaths);
}
