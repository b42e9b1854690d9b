package com.module.basis.ui.fragment.impl;

/**
 * Fragment页面配置，目前只作为BaseMVPFragment中未赋值字段的类型
 */
public class FragmentPageConfig {
}
