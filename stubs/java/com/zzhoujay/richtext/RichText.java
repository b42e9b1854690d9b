// Stand-in for RichText (com.zzhoujay.richtext), not served by Maven Central.
// Renders the HTML text into a TextView with the framework's Html parser; images are not fetched.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RichText {

    private static File cacheDir;
    /** 按 bind 的对象记录已渲染的 TextView，clear 时清掉 */
    private static final Map<Object, List<WeakReference<TextView>>> BINDS = new HashMap<>();

    private final String source;
    private Object tag;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        // The flag is ignored in this stub and the same builder is returned; the library uses it
        // to auto-fix image sizes.
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText size(int width, int height) {
        // Ignored here, as is showBorder; in the library both shape how images are drawn.
        return this;
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public void into(TextView textView) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The framework's Html parser runs here, so image tags never show a loaded picture,
            // while the library fetches images.
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(source));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (tag != null) {
            synchronized (BINDS) {
                List<WeakReference<TextView>> views = BINDS.get(tag);
                if (views == null) {
                    views = new ArrayList<>();
                    BINDS.put(tag, views);
                }
                views.add(new WeakReference<>(textView));
            }
        }
    }

    public static void clear(Object tag) {
        List<WeakReference<TextView>> views;
        synchronized (BINDS) {
            views = BINDS.remove(tag);
        }
        if (views == null) {
            return;
        }
        for (Iterator<WeakReference<TextView>> it = views.iterator(); it.hasNext(); ) {
            TextView view = it.next().get();
            if (view != null) {
                view.setMovementMethod(null);
            }
        }
    }
}
