/*
 * Serializable user summary whose string fields start as "" rather than null, while hasHead starts
 * false.
 */
package com.belnevia.wisedu.user.bean;

import java.io.Serializable;

public class UserSimpleVo implements Serializable {
    public String id = "";
    public String name = "";
    public String img = "";
    public String backgroundImg = "";
    public String gender = "";
    public String signature = "";
    public String alias = "";
    public String hometown = "";
    public String birthday = "";
    public String response = "";
    public boolean hasHead;//是否有头像
}
