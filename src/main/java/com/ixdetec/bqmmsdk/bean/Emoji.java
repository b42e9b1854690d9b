/*
 * Describes one emoji. It has no setters, so its fields keep their constructor values.
 * Serializable lets it be stored whole in a Bundle.
 */
package com.ixdetec.bqmmsdk.bean;

import java.io.Serializable;

/**
 * 一个表情: 编码、文字说明和缩略图地址; 所属表情包由 guid 给出
 */
public class Emoji implements Serializable {

    private String guid;
    private String emoCode;
    private String emoText;
    private String thumbail;

    /**
     * The keyboard also builds a delete key with this constructor, using code "delete_flag", empty
     * text and a null thumbnail.
     */
    public Emoji(String guid, String emoCode, String emoText, String thumbail) {
        this.guid = guid;
        this.emoCode = emoCode;
        this.emoText = emoText;
        this.thumbail = thumbail;
    }

    public String getGuid() {
        return guid;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public String getEmoText() {
        return emoText;
    }

    public String getThumbail() {
        return thumbail;
    }
}
