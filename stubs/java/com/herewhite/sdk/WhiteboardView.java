// Stand-in for the Netless whiteboard SDK's WhiteboardView (com.herewhite.sdk), not served by Maven Central.
// A plain WebView: the board's drawing page is not loaded.
package com.herewhite.sdk;

import android.content.Context;
import android.webkit.WebView;

public class WhiteboardView extends WebView {

    public WhiteboardView(Context context) {
        super(context);
    }
}
