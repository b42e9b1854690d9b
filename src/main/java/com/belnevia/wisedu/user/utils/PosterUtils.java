/*
 * Recognises links under a fixed static host path and pulls two parts out of a URL: one path
 * segment and one query value.
 */
package com.belnevia.wisedu.user.utils;

import android.text.TextUtils;

import com.module.basis.util.log.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class PosterUtils {

    /**
     * Matches by substring, so the prefix may appear anywhere in the string, under either http or
     * https.
     */
    public static boolean isCpdailyUrl(String url) {
       return !TextUtils.isEmpty(url)
                && (url.contains("https://static.campus-app.example/fresh/")
                 || url.contains("http://static.campus-app.example/fresh/"));
    }

    /**
     * Returns a two-slot array, with slot 0 from the path and slot 1 from the query, or null. Path
     * "/a/b" splits to "", "a", "b", so slot 0 becomes "b"; any other segment count leaves it
     * null. The query must split on "=" into exactly two parts, so "type=2" gives "2", while
     * "a=1&b=2" splits into three and makes the whole result null, as does a parse failure.
     */
    public static String[] getUrlParameterType(String urlStr){
        if(TextUtils.isEmpty(urlStr)){
            return null;
        }
        String []urlArray = new String[2];
        try {
            URL url = new URL(urlStr);
            String path = url.getPath();
            if(!TextUtils.isEmpty(path) && path.contains("/")){
                String[] pathValue = path.split("/");
                if(pathValue.length == 3){
                    urlArray[0] = pathValue[2];
                }
            }
            String query = url.getQuery();
            if(!TextUtils.isEmpty(query) && query.contains("=")){
                String[] typeValue = query.split("=");
                if(typeValue.length == 2){
                    urlArray[1] = typeValue[1];
                    return urlArray;
                }
            }
        } catch (MalformedURLException e) {
            LogUtil.d(e.getMessage());
        }
        return null;
    }
}
