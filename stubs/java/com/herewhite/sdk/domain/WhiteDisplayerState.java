// Stand-in for the Netless whiteboard SDK's WhiteDisplayerState (com.herewhite.sdk.domain), not served by Maven Central.
package com.herewhite.sdk.domain;

public class WhiteDisplayerState {

    private static Class<? extends GlobalState> globalStateClass = GlobalState.class;

    /** The class the rooms' global state is read as. */
    public static void setCustomGlobalStateClass(Class<? extends GlobalState> clazz) {
        globalStateClass = clazz;
    }

    public static Class<? extends GlobalState> getCustomGlobalStateClass() {
        return globalStateClass;
    }
}
