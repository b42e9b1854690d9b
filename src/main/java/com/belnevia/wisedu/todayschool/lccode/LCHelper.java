/*
 * Static helpers around the LeanCloud IM client: they log the user in, open one-to-one or group
 * chat screens, close the login client, cache nickname and avatar data for ChatKit, and install
 * process-wide connection and conversation handlers. Logging in opens two clients with the same
 * id. The first is a plain AVIMClient whose id and tag are both the user id. The second is opened
 * through ChatKit, and its success also refreshes the global unread count. The chat starters do
 * not depend on IS_IM_ALREADY_LOGIN, because each opens ChatKit itself before launching
 * LCIMConversationActivity. registLCListener sets static handlers, so a later call replaces the
 * earlier ones.
 */
package com.belnevia.wisedu.todayschool.lccode;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMClientEventHandler;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMConversationEventHandler;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.bigkoo.pickerview.actionsheet.AlertDialog;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.permission.PermissionInit;
import com.belnevia.wisedu.campus.im.IMHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.todayschool.view.activity.LCIMConversationActivity;
import com.ixsalio.http.model.UserInfoByIdBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import rx.Subscriber;

public class LCHelper {

    /**
     * Both open callbacks in loginLC set this to true on success. Nothing in this class sets it
     * back to false, and close does not reset it either.
     */
    public static boolean IS_IM_ALREADY_LOGIN = false; //leancloud是否已登录

    /**
     * 登录
     *
     * @param userId
     */
    public static void loginLC(String userId) {
        // The client id and the tag are both userId. close passes the same pair, so it reaches
        // this same client instance.
        AVIMClient currentClient = AVIMClient.getInstance(userId, userId); //和后台userId相同
        // The open is asynchronous, and its result is only logged. loginLC returns before either
        // callback has run.
        currentClient.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (null == e) {
                    IS_IM_ALREADY_LOGIN = true;
                    LogUtil.e("leancloud登录成功");
                } else {
                    LogUtil.e("leancloud登录失败：" + e.toString());
                }
            }
        });
        // This is a separate ChatKit open with the same id and tag. Either callback succeeding is
        // enough to set the flag, and only this one refreshes the global unread message count.
        LCChatKit.getInstance().open(userId, userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (null == e) {
                    IS_IM_ALREADY_LOGIN = true;
                    IMHelper.refreshGlobalUnReadMsg();
                } else {
                    LogUtil.e("leancloud登录失败：" + e.toString());
                }
            }
        });
    }

    /**
     * 开启P2P聊天
     * @param activity
     * @param userId
     * @param hisId
     */
    public static void startP2PChat(final Activity activity, final String userId, final String hisId, String nickName) {
        // The conversation screen starts only after ChatKit has opened for userId, and the peer id
        // is passed as PEER_ID. If the open fails, the exception text is shown in a short toast
        // and nothing is launched.
        LCChatKit.getInstance().open(userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    Intent intent = new Intent(activity, LCIMConversationActivity.class);
                    intent.putExtra(LCIMConstants.PEER_ID, hisId);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 开启群聊
     * @param activity
     * @param userId
     * @param conversionId
     */
    public static void startGroupChat(final Activity activity, String userId, final String conversionId) {
        // This follows the same flow as startP2PChat, but the screen is keyed by CONVERSATION_ID
        // instead of a peer id.
        LCChatKit.getInstance().open(userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    Intent intent = new Intent(activity, LCIMConversationActivity.class);
                    intent.putExtra(LCIMConstants.CONVERSATION_ID, conversionId);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关掉主动登录创建的当前聊天
     * @param userId
     */
    public static void close(String userId) {
        // This uses the same id and tag as loginLC, so it targets the client opened there. The
        // close result is ignored.
        AVIMClient tom = AVIMClient.getInstance(userId, userId);
        tom.close(new AVIMClientCallback() {
            @Override public void done(AVIMClient client, AVIMException e) {
            }
        });
    }

    /**
     * 手动刷新我的昵称和头像
     */
    public static void refreshUserProfile() {
        // When no user_id is cached, the method returns without making a network request.
        String user_id = CacheFactory.loadSpCache("user_id", String.class, null);
        if(user_id == null) {
            return;
        }
        final String userId = user_id;
        // The network call runs on TransformUtils' default schedulers. An error is swallowed and
        // leaves the cached profile unchanged.
        RetrofitManage.getInstance().getUserInfo(user_id)
                .compose(TransformUtils.<UserInfoByIdBean>defaultSchedulers())
                .subscribe(new Subscriber<UserInfoByIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoByIdBean userInfoByIdBean) {
                        UserInfoByIdBean.DatasBean.UserBean parent = userInfoByIdBean.getDatas().getUser();
                        // ChatKit's profile cache is keyed by the local userId captured earlier,
                        // not by any id in the response.
                        LCChatKitUser lcUser = new LCChatKitUser(userId, parent.getNickName(), parent.getHead_url());
                        LCIMProfileCache.getInstance().cacheUser(lcUser);
                    }

                });
    }

    /**
     * 仅缓存昵称和头像
     * @param userId
     * @param nickname
     * @param avUrl
     */
    public static void updateUserProfile(String userId, String nickname, String avUrl) {
        // This writes straight into ChatKit's profile cache and makes no server call.
        LCChatKitUser user = new LCChatKitUser(userId, nickname, avUrl);
        LCIMProfileCache.getInstance().cacheUser(user);
    }

    /**
     * 全局设置下线、离线、未读消息个数监听
     */
    public static void registLCListener() {
        //LC离线事件的回调，异地登录
        AVIMClientEventHandler avimClientEventHandler = new AVIMClientEventHandler() {
            @Override public void onConnectionPaused(AVIMClient avimClient) {
                Log.e("====", "onConnectionPaused");
            }

            @Override public void onConnectionResume(AVIMClient avimClient) {
                Log.e("====", "onConnectionResume");
            }

            @Override public void onClientOffline(AVIMClient avimClient, int i) {
                // Only offline code 4111 shows the dialog. Every other code is ignored.
                if (i == 4111) {
                    UIUtils.runInMainThread(new Runnable() {
                        public void run() {
                            // If the dialog cannot be built or shown on the current top activity,
                            // the catch below falls back to a toast with the same message.
                            try {
                                AlertDialog alertDialog = new AlertDialog(PermissionInit.getTopActivity()).builder();
                                alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming the dialog is the only action offered, and it
                                        // logs the user out through SystemManager.
                                        SystemManager.getInstance().logout();

                                    }
                                });
                                // The dialog cannot be dismissed any other way, so leaving it
                                // always goes through logout.
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle("下线通知");
                                alertDialog.setMsg("当前账号已在其他设备上线,请重新登录！");
                                alertDialog.show();
                            } catch (Exception e){
                                UIUtils.showToastSafe("当前账号已在其他设备上线,请重新登录！");
                            }
                        }
                    });
                }
            }
        };
        // This is a global static setter, so the handler applies to every client in the process.
        AVIMClient.setClientEventHandler(avimClientEventHandler);

        AVIMConversationEventHandler eventHandler = new AVIMConversationEventHandler() {
            @Override
            public void onMemberLeft(AVIMClient avimClient, AVIMConversation avimConversation, List<String> list, String s) {

            }

            @Override
            public void onMemberJoined(AVIMClient avimClient, AVIMConversation avimConversation, List<String> list, String s) {

            }

            @Override
            public void onKicked(AVIMClient avimClient, AVIMConversation avimConversation, String s) {

            }

            @Override
            public void onInvited(AVIMClient avimClient, AVIMConversation avimConversation, String s) {

            }

            // The default handling runs first, and then the app-wide unread count is recomputed.
            // This is the same refresh that a successful ChatKit login triggers.
            @Override
            public void onUnreadMessagesCountUpdated(AVIMClient client, AVIMConversation conversation) {
                super.onUnreadMessagesCountUpdated(client, conversation);
                IMHelper.refreshGlobalUnReadMsg();
            }
        };
        AVIMMessageManager.setConversationEventHandler(eventHandler);
    }

    public interface OnLCLoginListener {
        public void onLogin();
    }

}
