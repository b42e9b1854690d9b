/*
 * Validates a password-change form and hands it to ChangePasswordPresenter, whose instance is
 * created in inject. The submit button runs four checks in order and stops at the first failure
 * with a warning: current password present, new password present, new password and confirmation
 * equal, and new password different from the current one. Only input that passes all four reaches
 * changePassword.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.contract.ChangePasswordContract;
import com.belnevia.wisedu.todayschool.view.contract.ChangePasswordPresenter;

/**
 * 修改密码：输入当前密码和两次新密码，校验后提交；成功后页面关闭
 */
public class ChangePasswordFragment extends MvpFragment implements ChangePasswordContract.View {

    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etSureNew)
    EditText etSureNew;
    @BindView(R.id.btSend)
    Button btSure;

    private ChangePasswordPresenter presenter;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void inject() {
        // onViewClicked uses this presenter, so inject must have run before the button can be
        // pressed.
        presenter = new ChangePasswordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitleName("修改密码");
    }

    @OnClick(R.id.btSend)
    public void onViewClicked() {
        // All three fields are trimmed first, so input of only spaces counts as empty and
        // surrounding spaces are never sent.
        String oldPass = etCurrentPassword.getText().toString().trim();
        String newPass = etNewPassword.getText().toString().trim();
        String confirm = etSureNew.getText().toString().trim();
        if (TextUtils.isEmpty(oldPass)) {
            alertWarn("请输入当前密码");
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            alertWarn("请输入新密码");
            return;
        }
        // Example: a new password of abc with an empty confirmation fails here, since the
        // emptiness check covers only the new field.
        if (!newPass.equals(confirm)) {
            alertWarn("两次输入的新密码不一致");
            return;
        }
        // Example: current, new and confirmation all set to abc pass the three checks above and
        // stop here.
        if (newPass.equals(oldPass)) {
            alertWarn("新密码不能与当前密码相同");
            return;
        }
        hideKeyboard();
        // Arguments go in the order new, confirmation, current; at this point the first two are
        // equal.
        presenter.changePassword(newPass, confirm, oldPass);
    }
}
