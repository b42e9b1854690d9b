/*
 * Holds a push message as four strings and a nested parameter object, and is Java-serializable.
 * Readable accessor names sit over single-letter fields.
 */
package com.belnevia.wisedu.plus.model;

import java.io.Serializable;

public class PushMsgBean implements Serializable {

    /**
     * Pins the serialization id so stored instances still load after recompiling; changing it
     * makes data serialized under the old id unreadable.
     */
    private static final long serialVersionUID = 1936986486903860943L;

    // Short field names are the keys of the serialized push payload
    private String z;
    private String t;
    private String b;
    private String u;
    private Param p;

    /**
     * Reads field z; like the other accessors, it returns the stored value with no default, so it
     * may be null.
     */
    public String getBizKey() {
        return z;
    }

    public void setBizKey(String bizKey) {
        this.z = bizKey;
    }

    public String getTitle() {
        return t;
    }

    public void setTitle(String title) {
        this.t = title;
    }

    public String getBody() {
        return b;
    }

    public void setBody(String body) {
        this.b = body;
    }

    public String getUrl() {
        return u;
    }

    public void setUrl(String url) {
        this.u = url;
    }

    public Param getParam() {
        return p;
    }

    public void setParam(Param param) {
        this.p = param;
    }

    @Override
    public String toString() {
        // Quotes b, u and p but not z and t; p prints through Param.toString, or as null.
        return "PushMsgBean{z=" + z +", t=" + t +", b='" + b + '\'' +      ", u='" + u + '\'' +      ", p='" + p + "'}";
    }

    class Param implements Serializable {


        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return " id=" + id + " name=" + name;
        }
    }
}
