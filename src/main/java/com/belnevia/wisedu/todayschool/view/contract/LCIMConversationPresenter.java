/*
 * Sends five independent requests for the chat screen through RetrofitManage, each composed with
 * TransformUtils.defaultSchedulers and subscribed once per call. Each onNext forwards the response
 * to a different view method, but only while mBaseView is non-null. Three of them also require the
 * nested data to be present first. No method keeps its subscription or waits for another, so
 * callers may issue them in any order, and responses come back in whatever order the server
 * answers.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.http.model.GroupNotificationNumber;
import com.ixsalio.http.model.IsHeadTeacher;
import com.ixsalio.http.model.UserInfoByIdBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

/**
 * Presenter of the chat screen: the peer's profile, the group's working hours, the teacher's chat
 * time, the unread group-notice count and whether the user is the group's head teacher. Every
 * answer goes to the view; errors are dropped and leave the banners as they are.
 */
public class LCIMConversationPresenter extends BasePresente<LCIMConversationContract.View> implements LCIMConversationContract.Presenter {

    /**
     * Stores the view in the inherited mBaseView, which every callback null-checks before use.
     */
    public LCIMConversationPresenter(LCIMConversationContract.View view) {
        mBaseView = view;
    }

    /**
     * The activity passes (userId, userType, conversationId), which is what getIsHeadTeacher takes.
     */
    @Override
    public void checkIsHeardTeacher(String userId, String userName, String loginName) {
        // The second and third arguments go to getIsHeadTeacher in the order received. The result
        // goes to updateInputBottomBar without any check of its content.
        RetrofitManage.getInstance().getIsHeadTeacher(userId, userName, loginName)
                .compose(TransformUtils.<IsHeadTeacher>defaultSchedulers())
                .subscribe(new Subscriber<IsHeadTeacher>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IsHeadTeacher isHeadTeacher) {
                        if (mBaseView != null) {
                            mBaseView.updateInputBottomBar(isHeadTeacher);
                        }
                    }
                });
    }

    @Override
    public void checkGroupMsgNoticeState(String groupId) {
        // Fetches the full group detail; the view receives the whole response, not only the group.
        RetrofitManage.getInstance().getGroupDetail(groupId)
                .compose(TransformUtils.<GroupDetailBean>defaultSchedulers())
                .subscribe(new Subscriber<GroupDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GroupDetailBean groupDetailBean) {
                        // Both datas and the group inside it must be present; any response missing
                        // either is ignored, so showNotice only receives responses that contain a
                        // group.
                        if (mBaseView != null && groupDetailBean.getDatas() != null && groupDetailBean.getDatas().getGroup() != null) {
                            mBaseView.showNotice(groupDetailBean);
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(final String userId) {
        // userId is final so the callback can hand the same id back to checkTeacherMsgNoticeState
        // together with the profile, and only when the response carries a user object.
        RetrofitManage.getInstance().getUserInfo(userId)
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
                        if (mBaseView != null && userInfoByIdBean.getDatas() != null && userInfoByIdBean.getDatas().getUser() != null) {
                            mBaseView.checkTeacherMsgNoticeState(userInfoByIdBean, userId);
                        }
                    }
                });
    }

    @Override
    public void checkGroupNotificationNum(String groupId) {
        RetrofitManage.getInstance().getGroupNotification(groupId)
                .compose(TransformUtils.<GroupNotificationNumber>defaultSchedulers())
                .subscribe(new Subscriber<GroupNotificationNumber>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GroupNotificationNumber groupNotificationNumber) {
                        // No data check here: updateNotication receives the response exactly as
                        // returned.
                        if (mBaseView != null) {
                            mBaseView.updateNotication(groupNotificationNumber);
                        }
                    }
                });
    }

    /**
     * isGroup is handed back unchanged; the activity uses it as "these are my own hours".
     */
    @Override
    public void getTeacherChatTime(String receiver, final boolean isGroup) {
        RetrofitManage.getInstance().getChatTime(receiver)
                .compose(TransformUtils.<ChatTimeBean>defaultSchedulers())
                .subscribe(new Subscriber<ChatTimeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChatTimeBean chatTimeBean) {
                        // Only the datas object is checked; its fields reach showNoticeTop
                        // unchecked.
                        if (mBaseView != null && chatTimeBean.getDatas() != null) {
                            mBaseView.showNoticeTop(chatTimeBean, isGroup);
                        }
                    }
                });
    }
}
