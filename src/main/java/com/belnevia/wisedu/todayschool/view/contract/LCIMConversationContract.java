/*
 * Contract for the chat conversation screen: presenter requests keyed by user, group or receiver
 * ids, and view callbacks that take the http response models.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.http.model.GroupNotificationNumber;
import com.ixsalio.http.model.IsHeadTeacher;
import com.ixsalio.http.model.UserInfoByIdBean;

public interface LCIMConversationContract {

  interface Presenter extends IBasePresenter<View> {
    void checkIsHeardTeacher(String userId, String userName, String loginName);
    void checkGroupMsgNoticeState(String groupId);
    void getUserInfo(String userId);
    void checkGroupNotificationNum(String groupId);
    /**
     * isGroup tells the request whether the receiver is a group; showNoticeTop carries a like flag
     * alongside the chat time.
     */
    void getTeacherChatTime(String receiver, boolean isGroup);
  }

  interface View extends IBaseView {
    void updateInputBottomBar(IsHeadTeacher isHeadTeacher);
    void updateNotication(GroupNotificationNumber groupNotificationNumber);
    /**
     * Besides the user info, this callback receives a separate users string.
     */
    void checkTeacherMsgNoticeState(UserInfoByIdBean userInfoByIdBean, String users);
    void showNotice(GroupDetailBean groupDetailBean);
    void showNoticeTop(ChatTimeBean chatTimeBean, boolean isGrop);
  }
}
