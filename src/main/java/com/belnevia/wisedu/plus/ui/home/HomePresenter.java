/*
 * Runs two startup checks for the home screen and caches the user's profile. getModelView reads
 * the launching Intent. A "message" extra switches to the message tab and opens the pushed
 * address, and both extras are then removed so the same Intent cannot trigger twice.
 * getAssocitaClass asks the server for a teacher's associated classes only when the cached login
 * flag, user type "T" and a teacher id are all present, and shows the dot when none come back.
 * cacheUserInfo fetches the profile when a network is available and stores it as JSON under
 * "user_info". Both requests use defaultSchedulers and only log failures.
 */
package com.belnevia.wisedu.plus.ui.home;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import rx.Subscriber;
import zzxx.bean.UserInfoBean;

/**
 * 首页presenter：按启动参数选择页签，检查教师是否已关联班级
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(@NonNull HomeContract.View view) {
        // The view goes into the shared base field mBaseView, which every method here reads.
        mBaseView = view;
    }

    /**
     * 推送或通知带有 message 参数时打开消息页，并打开推送的地址
     */
    @Override
    public void getModelView() {
        FragmentActivity activity = mBaseView.getContext();
        Intent intent = activity.getIntent();
        // The extra must equal "message" exactly. A null Intent or a missing extra leaves the
        // current tab unchanged.
        if (intent != null && TextUtils.equals("message", intent.getStringExtra("message"))) {
            mBaseView.setCurrentTab(HomeActivity.TAB_MESSAGE);
            String messageUrl = intent.getStringExtra("message_url");
            // 只处理一次，回到前台时不再重复打开
            intent.removeExtra("message");
            intent.removeExtra("message_url");
            // With no address, only the tab switches.
            if (!TextUtils.isEmpty(messageUrl)) {
                Goto.gotoAppService(activity, messageUrl);
            }
        }
    }

    /**
     * 教师未关联班级时在“我的”页签上显示红点
     */
    @Override
    public void getAssocitaClass() {
        boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String teacherId = CacheFactory.loadSpCache("teacher_id", String.class, null);
        // For example, a logged-in parent (type "P", the default when no type is cached) returns
        // here without a request. So does a teacher whose cached id is empty.
        if (!isLogin || !"T".equals(userType) || TextUtils.isEmpty(teacherId)) {
            return;
        }
        RetrofitManage.getInstance()
                .getAssociateClass(teacherId)
                .compose(TransformUtils.<AssociateClassBean>defaultSchedulers())
                .subscribe(new Subscriber<AssociateClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the dot stays as it was.
                        LogUtil.e("getAssocitaClass", e);
                    }

                    @Override
                    public void onNext(AssociateClassBean associateClassBean) {
                        // The reply is asynchronous, so the view is checked again before use. A
                        // null list and an empty list both count as no associated class.
                        if (mBaseView != null && (associateClassBean.getData() == null
                                || associateClassBean.getData().isEmpty())) {
                            mBaseView.showDot();
                        }
                    }
                });
    }

    /**
     * 缓存登录用户的资料：聊天页和直播聊天室读取缓存的 user_info
     */
    public void cacheUserInfo() {
        // 与“我的”页一样，没有网络时不请求
        if (!NetWorkUtil.checkNetworkStatus()) {
            return;
        }
        RetrofitManage.getInstance().getUserInfo()
                .compose(TransformUtils.<UserInfoBean>defaultSchedulers())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("cacheUserInfo", e);
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            // A null result leaves any earlier cached "user_info" in place.
                            ParseCacheUtil.setCacheString("user_info", JSON.toJSONString(userInfoBean));
                        }
                    }
                });
    }
}
