// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not served by Maven Central.
// No client app is reached: a share is kept in memory and reported to the listener.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_VIDEO = 6;

    /** The action code the listener receives for a share. */
    public static final int ACTION_SHARE = 9;

    /** Every share made, oldest first (kept in memory only). */
    public static final List<ShareParams> SHARED = new ArrayList<>();

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shares when the platform's dev info is set and enabled and the params hold a title or text;
     * otherwise reports an error.
     */
    public void share(ShareParams sp) {
        HashMap<String, Object> devInfo = ShareSDK.getPlatformDevInfo(name);
        String error = null;
        if (devInfo == null || Boolean.FALSE.equals(devInfo.get("Enable"))) {
            error = name + " is not configured";
        } else if (sp == null || (sp.getTitle() == null && sp.getText() == null)) {
            error = "nothing to share";
        }
        if (error != null) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(error));
            }
            return;
        }
        synchronized (SHARED) {
            SHARED.add(sp);
        }
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<>(sp.values);
            result.put("platform", name);
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }

    /**
     * The content of one share.
     */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return (String) values.get("text");
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return (String) values.get("title");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public String getTitleUrl() {
            return (String) values.get("titleUrl");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return (String) values.get("url");
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return (String) values.get("imageUrl");
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public String getImagePath() {
            return (String) values.get("imagePath");
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public int getShareType() {
            Object type = values.get("shareType");
            return type == null ? 0 : (Integer) type;
        }
    }
}
