// Stand-in for cn.leancloud.chatkit.LCChatProfileProvider of LeanCloud ChatKit (not served):
// the app supplies chat users' profiles through it.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {

    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack);

    List<LCChatKitUser> getAllUsers();
}
