/*
 * Holds one video url in a public field.
 */
package com.belnevia.wisedu.user.bean;

public class YibanVideo {
    public String videoUrl;
}
