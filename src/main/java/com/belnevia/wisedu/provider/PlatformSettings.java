/*
 * Defines the content-provider contract: the URIs and column names for a favorites table and a
 * posters table. Both classes inherit `_ID` from BaseColumns and the index-order column from
 * BaseLauncherColumns. The favorites URIs carry a notify query parameter with a fixed true or
 * false value. `getContentUri` builds the URI of a single favorites row with the caller's choice
 * of notify. The posters URI has no such parameter.
 */
package com.belnevia.wisedu.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class PlatformSettings {
    /**
     * Shared column base: adds the ordering column on top of the `_ID` column from BaseColumns.
     */
    public static interface BaseLauncherColumns extends BaseColumns {
        public static final String INDEX_ORDER = "index_order";
    }

    /**
     * Favorites table contract: two whole-table URIs that differ only in notify=true or
     * notify=false, plus its column names.
     */
    public static final class Favorites implements BaseLauncherColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://com.ixsalio.cpdaily.ahjsyz"
                + "/favorites?notify=true");

        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://"
                + "com.ixsalio.cpdaily.ahjsyz" +"/favorites?notify=false");

        public static final String APP_ID = "appId";

        /**
         * Same value as the inherited constant, so either name resolves to the same column.
         */
        public static final String INDEX_ORDER = "index_order";

        public static final String NAME = "name";

        /*链接地址*/
        public static final String OPEN_URL ="openUrl";

        public static final String INSTALL_URL ="installUrl";

        public static final String ICON_URL ="iconUrl";

        /**
         * The constant name and the stored column name differ ("num"), so queries must use the
         * constant, not the Java name.
         */
        public static final String UNREAD_NUM ="num";

        public static final String VIERSION ="version";

        public static final String DESC ="desc";

        public static final String APP_TYPE ="appType";

        public static final String USE_COUNT ="useCount";

        public static final String ASSCESS_MARK ="assessMark";

        public static final String APP_SIZE ="appSize";

        /**
         * Appends the id as a path segment and the boolean as text; for example, id "5" with
         * notify false gives ".../favorites/5?notify=false". A null id becomes the literal segment
         * "null".
         */
        public static Uri getContentUri(String id, boolean notify) {
            return Uri.parse("content://com.ixsalio.cpdaily.ahjsyz" + "/favorites/" + id
                    + "?notify=" + notify);
        }
    }

    /*海报*/
    public static final class POSTERS implements BaseLauncherColumns{

        public static final Uri CONTENT_URI = Uri.parse("content://com.ixsalio.cpdaily.ahjsyz"
                + "/posters");

        /*海报ID*/
        public static final String POSTER_ID = "poster_id";

        /*海报网址*/
        public static final String POSTER_URI = "poster_uri";
        /*海报图片地址*/
        public static final String POSTER_IMAGE_URL = "poster_image_url";


    }
}
