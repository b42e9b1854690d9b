/*
 * View contract for presenters: a one-time setup hook and the hosting FragmentActivity.
 */
package com.module.basis.ui.mvp;

import androidx.fragment.app.FragmentActivity;

public interface IBaseCommView {
    void initViewConfig();

    FragmentActivity getPageActivity();


}
