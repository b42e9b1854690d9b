/*
 * Implements the group info contract: it fetches a group's details for the view and opens a web
 * notification list for that group.
 */
package com.belnevia.wisedu.todayschool.view.contract;

import android.content.Intent;

import com.belnevia.wisedu.plus.base.BasePresente;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.GroupInfoActivity;
import com.ixsalio.http.model.GroupDetailBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;

public class GroupDetailPresenter extends BasePresente<GroupInfoContract.View> implements GroupInfoContract.Presenter {

    public GroupDetailPresenter(GroupInfoContract.View menuView) {
        mBaseView = menuView;
    }

    @Override
    public void getGroupDetail(String groupId) {
        // Only onNext reaches the view; errors and completion are ignored, so a failed fetch
        // leaves the screen unchanged.
        RetrofitManage.getInstance().getGroupDetail(groupId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<GroupDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GroupDetailBean groupDetailBean) {
                        mBaseView.showGroupDetail(groupDetailBean);
                    }
                });
    }

    @Override
    public void jumpNotification(String groupId) {
        // The view must be a GroupInfoActivity, used both as the intent's Context and to start
        // AppServiceActivity.
        Intent intent = new Intent(((GroupInfoActivity) mBaseView), AppServiceActivity.class);
        // The group id is appended as classId to a fixed page address; for group 42 the query ends
        // ?&classId=42, and a null id becomes the text null.
        String url = "http://www.school-portal.example/group_notification/html/group_list.html?" +
                "&classId=" + groupId;
        intent.putExtra("openUrl", url);
        ((GroupInfoActivity) mBaseView).startActivity(intent);
    }
}
