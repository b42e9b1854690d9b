/*
 * Pairs the home screen's view, which switches and marks tabs and shows unread counts, with its
 * presenter, which loads the home content and the user's classes.
 */
package com.belnevia.wisedu.plus.ui.home;

import androidx.fragment.app.FragmentActivity;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;

public interface HomeContract {
    interface View extends IBaseView {
        // 切换显示的Fragment
        void switchFragment(int position);
        /**
         * Takes the same position index as switchFragment.
         */
        void setCurrentTab(int position);

        FragmentActivity getContext();

        void showDot();

        /**
         * 更新 Tab 未读消息数量
         *
         * @param messageSize 未读消息数量
         */
        void refreshTabUnreadMessageSize(int messageSize);
    }

    interface Presenter extends IBasePresenter<View> {
        // 获取首页
        void getModelView();

        // 获取用户班级
        void getAssocitaClass();

    }
}
