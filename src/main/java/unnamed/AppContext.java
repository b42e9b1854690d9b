package unnamed;

import android.content.Context;

/**
 * Holder for a static Context, set by HYMotionManager.setContext; getContext returns null until
 * then.
 */
public class AppContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

}
