/*
 * Holds two separate lists of FreshItem entries, a top list and a regular list, each of which is
 * null until set.
 */
package com.belnevia.wisedu.user.bean;

import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;

import java.util.List;

public class ConsultBean {

    /**
     * Kept separate from freshItemList, so entries are not merged by this class.
     */
    private List<FreshItem> topFreshList;
    private List<FreshItem> freshItemList;

    public List<FreshItem> getTopFreshList() {
        return topFreshList;
    }

    public void setTopFreshList(List<FreshItem> topFreshList) {
        this.topFreshList = topFreshList;
    }

    public List<FreshItem> getFreshItemList() {
        return freshItemList;
    }

    public void setFreshItemList(List<FreshItem> freshItemList) {
        this.freshItemList = freshItemList;
    }
}
