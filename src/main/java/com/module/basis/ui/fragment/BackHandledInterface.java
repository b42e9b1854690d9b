package com.module.basis.ui.fragment;

/**
 * 宿主Activity需实现该接口，Fragment在onStart()时通过setSelectedFragment()将自身传回给宿主
 * 宿主Activity据此把返回键事件交给当前选中的Fragment处理
 */
public interface BackHandledInterface {

    /**
     * 把当前的Fragment传回给宿主Activity
     */
    void setSelectedFragment(BaseFragment baseFragment);
}
