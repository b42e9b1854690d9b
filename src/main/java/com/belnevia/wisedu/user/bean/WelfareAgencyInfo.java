/*
 * Wraps a count, a server url, and a list of WelfareAgencyBean results.
 */
package com.belnevia.wisedu.user.bean;

import java.util.List;

public class WelfareAgencyInfo {
    public int count;
    public String serverUrl;
    public List<WelfareAgencyBean> results;
}
