// Stand-in for cn.leancloud.chatkit.cache.LCIMProfileCache of LeanCloud ChatKit (not served):
// chat users' profiles kept in memory by user id; one not cached is asked of LCChatKit's profile provider.
package cn.leancloud.chatkit.cache;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles are held only in this in-memory map and lost when the process ends, unlike ChatKit's
 * cache, which also keeps them in local storage; getUser fetches uncached ids from the profile
 * provider.
 */
public class LCIMProfileCache {

    private static final LCIMProfileCache INSTANCE = new LCIMProfileCache();
    private final Map<String, LCChatKitUser> users = new HashMap<>();

    public static LCIMProfileCache getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheUser(LCChatKitUser user) {
        if (user != null && user.getUserId() != null) {
            users.put(user.getUserId(), user);
        }
    }

    /** 已缓存的用户，没有时为 null */
    public synchronized LCChatKitUser getCachedUser(String userId) {
        return users.get(userId);
    }

    /** 用户资料：已缓存的直接给，否则向资料提供者要，取到后缓存；都没有时给 null */
    public void getUser(String userId, final LCChatProfilesCallBack callBack) {
        LCChatKitUser user = getCachedUser(userId);
        LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
        if (user != null || provider == null || userId == null) {
            callBack.done(user == null ? Collections.<LCChatKitUser>emptyList() : Collections.singletonList(user), null);
            return;
        }
        provider.fetchProfiles(Collections.singletonList(userId), new LCChatProfilesCallBack() {
            @Override
            public void done(List<LCChatKitUser> userList, Exception exception) {
                if (userList != null) {
                    for (LCChatKitUser u : userList) {
                        cacheUser(u);
                    }
                }
                callBack.done(userList, exception);
            }
        });
    }
}
