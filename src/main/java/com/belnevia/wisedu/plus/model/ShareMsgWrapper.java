/*
 * Wraps a share payload together with a string type tag. Each string tag has an int constant with
 * the same stem, but nothing shown converts between the two. The two typed constructors put the
 * payload in msg_data, while the String constructor puts JSON text in obj_msg_data, so each
 * constructor sets only one of the two fields.
 */
package com.belnevia.wisedu.plus.model;

public class ShareMsgWrapper {
    public static final String FRESH = "freshtype";
    public static final String FACE = "facetype";
    public static final String MEDIA_MSG = "mediaMessage";
    public static final String MEDIA_AUTO_MSG = "mediaAutoMsg";
    public static final String SEND_FAIL_STRANGE = "send_fail_strange";
    public static final String SEND_LOCAL_MSG = "send_local_msg";
    public static final String TRIBE_NOTICE = "tribeNotice";
    public static final String TRIBE_INVITE = "tribeInvitation";


    public static final int TYPE_FRESH = 0;
    public static final int TYPE_FACE = 1;
    public static final int TYPE_MEDIA_MSG = 2;
    public static final int TYPE_MEDIA_AUTO_MSG = 3;
    public static final int TYPE_SEND_FAIL_STRANGE = 4;
    public static final int TYPE_SEND_LOCAL_MSG = 5;
    public static final int TYPE_TRIBE_NOTICE = 6;
    public static final int TYPE_TRIBE_INVITE = 7;

    /**
     * Holds a SharePrivateMsg or InviteMsg object. It stays null when the String constructor is
     * used.
     */
    private Object msg_data;
    /**
     * Holds the raw JSON text given to the String constructor. It stays null when either object
     * constructor is used.
     */
    private Object obj_msg_data;
    private String customizeMessageType;

    public ShareMsgWrapper() {}

    public ShareMsgWrapper(String customizeMessageType, SharePrivateMsg msg) {
        this.customizeMessageType = customizeMessageType;
        this.msg_data = msg;
    }

    public ShareMsgWrapper(String customizeMessageType, InviteMsg msg) {
        this.customizeMessageType = customizeMessageType;
        this.msg_data = msg;
    }

    /**
     * Overloads are chosen at compile time by argument type, so a String argument routes here and
     * not to the object constructors.
     */
    public ShareMsgWrapper(String customizeMessageType, String objJsonMsg) {
        this.customizeMessageType = customizeMessageType;
        this.obj_msg_data = objJsonMsg;
    }

    public String getCustomizeMessageType() {
        return customizeMessageType;
    }

    public void setCustomizeMessageType(String customizeMessageType) {
        this.customizeMessageType = customizeMessageType;
    }
}
