/*
 * Carries the hidden profile items as one joined string, which stays null until setHideItems is
 * called.
 */
package com.belnevia.wisedu.user.bean.event;

/**
 * 修改过隐私设置的话，刷新资料
 */
public class RefreshShowItemEvent {
    //因为队列可能有多个，所以用字符串拼接的方式，比如hide,register,hside这样的，获取的时候只要验证是否含有就行了
    private String hideItems; //存在标志now_post,其余类推

    public String getHideItems() {
        return hideItems;
    }

    public void setHideItems(String hideItems) {
        this.hideItems = hideItems;
    }
}
