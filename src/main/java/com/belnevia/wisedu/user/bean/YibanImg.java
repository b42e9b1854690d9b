/*
 * Holds one image url in a public field.
 */
package com.belnevia.wisedu.user.bean;

public class YibanImg {
    public String imageUrl;
}
