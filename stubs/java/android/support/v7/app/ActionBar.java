// Stand-in for the old support library's android.support.v7.app.ActionBar (appcompat-v7), named
// by the JiaoZi video player (cn.jzvd 6.2) when it hides or shows the action bar for fullscreen.
package android.support.v7.app;

public abstract class ActionBar {

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void show();

    public abstract void hide();
}
