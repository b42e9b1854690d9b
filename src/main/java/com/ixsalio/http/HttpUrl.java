/*
 * Mutable static holders for a base web URL, empty by default, and a school id.
 */
package com.ixsalio.http;

public class HttpUrl {

    public static String BASE_WEB_URL = "" ;
    public static int SCH_ID = 100075;

}
