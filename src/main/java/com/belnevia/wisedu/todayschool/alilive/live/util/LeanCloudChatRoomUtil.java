/*
 * Joins and leaves a LeanCloud chat conversation through static state. enterLCChatRoom stores the
 * conversation for the given user and room id and reports the join result to a listener.
 * quitLcRoom later leaves whatever is stored.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.text.TextUtils;

import cn.leancloud.im.v2.AVIMChatRoom;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;

public class LeanCloudChatRoomUtil {
    private static AVIMChatRoom avimChatRoom;
    private static AVIMConversation conv;

    public static void enterLCChatRoom(String userId, String lcRoomId, final EnterRoomListener enterRoomListener) {
        AVIMClient client = AVIMClient.getInstance(userId);
        // Overwrites any conversation stored earlier, so a later quitLcRoom leaves only the most
        // recent room.
        conv = client.getConversation(lcRoomId);
        conv.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (null == e) {
                    enterRoomListener.success();
                } else {
                    e.printStackTrace();
                    // An error without a message is passed on as an empty string, so failed never
                    // receives null.
                    enterRoomListener.failed(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                }
            }
        });
    }

    public static void quitLcRoom() {
        if(null != conv) {
            conv.quit(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    // Cleared whether or not the quit succeeded.
                    conv =null;
                }
            });
        }
        if (null != avimChatRoom) {
            avimChatRoom.quit(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    // Unlike conv, this reference is cleared only when the quit reports no error.
                    if (null == e) {
                        avimChatRoom = null;
                    }
                }
            });
        }
    }

    public interface EnterRoomListener {

        void RoomIdIsNull();

        void success();

        void failed(String errMsg);
    }
}
