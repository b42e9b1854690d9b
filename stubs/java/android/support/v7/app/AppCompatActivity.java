// Stand-in for the old support library's android.support.v7.app.AppCompatActivity (appcompat-v7),
// which the JiaoZi video player (cn.jzvd 6.2) looks for with instanceof. The app's activities are
// AndroidX ones, so the player never finds one of these and falls back to the plain Activity path.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Always null here, unlike appcompat, which returns the activity's action bar when its theme
     * has one.
     */
    public ActionBar getSupportActionBar() {
        return null;
    }
}
