package unnamed;

import android.content.Context;

/**
 * Holder for a static Context that nothing in this class assigns, so getContext returns null until
 * it is set.
 */
public class AppContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

}
