/*
 * Supplies user profiles to LCChatKit from the app server through a lazily created singleton.
 * ChatKit passes a list of ids to fetchProfiles. The ids are joined into one comma-separated
 * string, fetched in a single request, and mapped to LCChatKitUser objects. The result is then
 * handed back through the ChatKit callback. getAllUsers returns a static list that nothing in this
 * class ever fills.
 */
package com.belnevia.wisedu.todayschool.lccode;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import com.ixsalio.http.model.LCUserListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 提供用户相关信息给 LCChatKit，用户信息从服务端获取
 */
public class LCUserProvider implements LCChatProfileProvider {
  private static LCUserProvider customUserProvider;

  /**
   * The instance is created lazily on first call, and synchronized keeps concurrent callers from
   * creating two instances.
   */
  public static synchronized LCUserProvider getInstance() {
    if (null == customUserProvider) {
      customUserProvider = new LCUserProvider();
    }
    return customUserProvider;
  }

  private static List<LCChatKitUser> partUsers = new ArrayList<>();

  private LCUserProvider() {}

  @Override
  public void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack) {
    // A single id is sent unchanged. For ["a","b","c"], the loop builds ",a,b,c", and substring(1)
    // then gives "a,b,c".
    String users = "";
    if(userIdList.size() == 1) {
      users = userIdList.get(0);
    } else {
      for (int i = 0; i < userIdList.size(); i++) {
        users += ("," + userIdList.get(i));
      }
      // 去掉开头多余的逗号
      users = users.substring(1);
    }

    RetrofitManage.getInstance().getUserProfiles(users)
            .compose(TransformUtils.<LCUserListBean>defaultSchedulers())
            .subscribe(new Subscriber<LCUserListBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // On failure the callback still runs, receiving an empty list and the wrapped
                // error.
                profilesCallBack.done(new ArrayList<LCChatKitUser>(), new Exception(e));
              }

              @Override
              public void onNext(LCUserListBean lcUserListBean) {
                List<LCChatKitUser> usersList = new ArrayList<>();
                // Only response code 1 is mapped. Any other code reaches done with an empty list
                // and a null error, which looks the same as a successful lookup that found no
                // users.
                if(lcUserListBean.getCode() == 1) {
                  LCUserListBean.DatasBean datas = lcUserListBean.getDatas();
                  List<LCUserListBean.DatasBean.UserListBean> userList = datas.getUserList();
                  for (LCUserListBean.DatasBean.UserListBean user : userList) {
                    // The full name is used as the ChatKit display name.
                    LCChatKitUser lcChatKitUser = new LCChatKitUser(user.getUser_id(), user.getFull_name(), user.getHead_url());
                    usersList.add(lcChatKitUser);
                  }
                }
                profilesCallBack.done(usersList, null);
              }
            });

  }

  @Override
  public List<LCChatKitUser> getAllUsers() {
    // This returns the shared static list itself, which stays empty unless other code adds to it.
    return partUsers;
  }
}
