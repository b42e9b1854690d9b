// Stand-in for cn.leancloud.chatkit.LCChatProfilesCallBack of LeanCloud ChatKit (not served).
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}
