package com.module.basis.ui.pullrefresh.container;

/**
 * <p/>
 * <li>描述：内容添加到容器完成后的回调
 */
public interface IContentAddFinishCallback {

    /**
     * 描述：添加容器完成的接口
     *
     * @param mSpringView 容器类
     */
    void addFinish(SpringView mSpringView);
}
