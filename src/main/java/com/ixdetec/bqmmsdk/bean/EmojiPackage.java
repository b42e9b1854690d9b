/*
 * Describes an emoji package as mutable bean properties. Serializable lets KeyboardPageFragment
 * read it back from its "face_folder_path" argument. Its guid keys EmojiStore's maps and forms the
 * page key, and is_emoji decides whether EmojiStore also indexes its emojis as text emojis.
 */
package com.ixdetec.bqmmsdk.bean;

import java.io.Serializable;

/**
 * 表情包. tab_type "0" 为推荐页, "1" 为收藏文件夹; isDefaultPackage "0" 为内置默认包;
 * is_emoji 为 true 时是小表情包, 否则是大表情(贴图)包
 */
public class EmojiPackage implements Serializable {

    /**
     * Key used by EmojiStore and by the keyboard page key, so two packages with the same guid
     * replace each other in the store.
     */
    private String guid;
    private String name;
    private String cover;
    private String chatIcon;
    private String pathofchatIcon;
    private String preload;
    private String tab_type;
    /**
     * New instances count as non-built-in until this is set to "0".
     */
    private String isDefaultPackage = "1";
    private boolean is_emoji;
    /**
     * A new package starts with download state "0".
     */
    private String downstate = "0";

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    /**
     * 本地已下载的聊天图标路径, 未下载时为 null
     */
    public String getPathofchatIcon() {
        return pathofchatIcon;
    }

    public void setPathofchatIcon(String pathofchatIcon) {
        this.pathofchatIcon = pathofchatIcon;
    }

    public String getPreload() {
        return preload;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public String getTab_type() {
        return tab_type;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public String getIsDefaultPackage() {
        return isDefaultPackage;
    }

    public void setIsDefaultPackage(String isDefaultPackage) {
        this.isDefaultPackage = isDefaultPackage;
    }

    /**
     * When true, EmojiStore.savePackage also copies this package's emojis into the text-emoji
     * index.
     */
    public boolean is_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(boolean is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getDownstate() {
        return downstate;
    }

    public void setDownstate(String downstate) {
        this.downstate = downstate;
    }
}
