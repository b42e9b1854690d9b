/*
 * Groups a url, a title, and an image url as public string fields.
 */
package com.belnevia.wisedu.user.bean;

public class HtmlBean {
    public String url;
    public String title;
    public String imgUrl;
}
