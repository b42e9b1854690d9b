/*
 * Wraps a list of open id strings in a single public field.
 */
package com.belnevia.wisedu.user.bean;

import java.util.List;

public class OpenIdS {
    public List<String> openIds;
}
