/*
 * Holds one row of a multi-select list as two mutable bean properties; a new row has a null title
 * and starts unselected.
 */
package com.bigkoo.pickerview.multiselect;

/**
 * 多选列表的一行：标题与是否选中
 */
public class MultiEntity {

    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
