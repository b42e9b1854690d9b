package com.module.basis.ui.pullrefresh;

/**
 * 列表其他Item类型的描述，RecyclerListHolder.getListOtherItems() 的返回类型
 */
public class ItemTypeInfo {
}
