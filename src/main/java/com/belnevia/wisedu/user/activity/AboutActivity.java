/*
 * Builds an about screen in code, with no layout file. It is a vertical, horizontally centred
 * column on white that holds a title, the app icon, the app label and the version name, all read
 * from the package manager for this app. Every size comes from one padding unit of 16dp converted
 * to pixels. Tapping the title closes the screen.
 */
package com.belnevia.wisedu.user.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 关于：应用图标、名称和版本号
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One padding unit in pixels, e.g. 32 px at a density of 2.0; the icon size and the
        // margins are multiples of it.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("关于");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        // The title also works as a back control.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ApplicationInfo appInfo = getApplicationInfo();
        PackageManager pm = getPackageManager();
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(appInfo.loadIcon(pm));
        // The icon is 5 units square with a 2-unit top gap; at a density of 2.0 that is 160 px
        // square with 64 px above it.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(pad * 5, pad * 5);
        iconParams.topMargin = pad * 2;
        root.addView(icon, iconParams);

        TextView name = new TextView(this);
        name.setText(appInfo.loadLabel(pm));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(0, pad, 0, 0);
        root.addView(name);

        TextView version = new TextView(this);
        // Stays empty if the package lookup fails, so the line then shows only the prefix.
        String versionName = "";
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        version.setText("版本 " + versionName);
        version.setTextColor(Color.parseColor("#999999"));
        // The version sits half a unit below the name.
        version.setPadding(0, pad / 2, 0, 0);
        root.addView(version);
        setContentView(root);
    }
}
