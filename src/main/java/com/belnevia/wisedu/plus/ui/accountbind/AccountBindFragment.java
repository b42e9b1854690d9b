/*
 * Shows the phone-binding state of the logged-in account and lets an unbound user start binding a
 * phone. On view creation, initView reads the cached "mobile" value and either shows it as bound
 * and disables the phone row, or leaves the row in its unbound, clickable state; click listeners
 * are attached after that. Clicking the phone row opens BindPhoneFragment inside ContainerActivity
 * for a result. onActivityResult applies a successful bind to the labels, to the in-memory login
 * user info and to the "mobile" cache, which is the value initView reads the next time the screen
 * is built.
 */
package com.belnevia.wisedu.plus.ui.accountbind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.module.basis.comm.publicclazz.LoginUserInfo;
import com.module.basis.util.sp.SPCacheUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.ui.bind.BindPhoneFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;

/**
 * <p>绑定账号的界面</p>
 */

public class AccountBindFragment extends MvpFragment implements View.OnClickListener {
    /**
     * Passed to startActivityForResult and matched again in onActivityResult, so results from
     * other requests are ignored.
     */
    public final static int REQUEST_BIND_PHONE = 0x0117;

    @BindView(R.id.tv_bind_student_num)
    TextView tvBindStudentNum;
    @BindView(R.id.tv_opt_student_num)
    TextView tvOptStudentNum;
    @BindView(R.id.ll_student_num)
    LinearLayout llStudentNum;
    @BindView(R.id.tv_bind_phone_num)
    TextView tvBindPhoneNum;
    @BindView(R.id.tv_opt_phone_num)
    TextView tvOptPhoneNum;
    @BindView(R.id.ll_phone_num)
    LinearLayout llPhoneNum;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.tv_opt_wechat)
    TextView tvOptWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_bind_qq)
    TextView tvBindQq;
    @BindView(R.id.tv_opt_qq)
    TextView tvOptQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Set by initView from the cache and by a successful bind result; onClick checks it so a bound
     * phone never reopens the bind screen.
     */
    boolean isBindPhone;
    boolean isBindWechat;
    boolean isBindQQ;

    public static AccountBindFragment newInstance() {
        AccountBindFragment fragment = new AccountBindFragment();
        return fragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_bind;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListeners, so the phone row's enabled state and label are
        // settled before any click can reach onClick.
        initView();
        initData();
        initListeners();
    }

    private void initView() {
        // Starts from the unbound state on every call. A missing cache entry returns the null
        // default and an empty string also fails the isEmpty check, so both leave the row
        // clickable with the unbound label.
        llPhoneNum.setEnabled(true);
        tvBindPhoneNum.setText("未绑定");
        isBindPhone = false;
        String mobile = CacheFactory.loadSpCache("mobile", String.class, null);
        if (!TextUtils.isEmpty(mobile)) {
            tvBindPhoneNum.setText(String.format("已绑定 %s", mobile));
            tvOptPhoneNum.setText("不可修改");
            isBindPhone = true;
            // Disabling the row stops its clicks; isBindPhone adds a second guard inside onClick.
            llPhoneNum.setEnabled(false);
        }
    }

    private void initData() {
    }

    private void initListeners() {
        llPhoneNum.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llQq.setOnClickListener(this);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity returns null once the fragment is detached, so the back click does
                // nothing in that state.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_num:
                if (!isBindPhone) {
                    // The result returns to onActivityResult under REQUEST_BIND_PHONE once the
                    // bind screen sets RESULT_OK and finishes.
                    startActivityForResult(ContainerActivity.getIntent(getActivity(), BindPhoneFragment.class), REQUEST_BIND_PHONE);
                }
                break;
            case R.id.ll_student_num:
                String modifyPassDesc = SPCacheUtil.getString("password_modify_descr", "");
                String modifyPassUrl = SPCacheUtil.getString("password_modify_url", "");
                if (TextUtils.isEmpty(modifyPassUrl)) {
                    TextUtils.isEmpty(modifyPassDesc);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, another result code or another request leaves the view and cache
        // unchanged.
        if (requestCode == REQUEST_BIND_PHONE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                BindAccount bindAccount = data.getParcelableExtra(BindPhoneFragment.BIND_ACCOUNT);
                String bindPhoneNum = data.getStringExtra(BindPhoneFragment.BIND_PHONE_NUM);
                // The update runs only when the BindAccount extra is present. The label shows the
                // account's bind nickname, while the user info and cache take the phone number
                // extra, so the two values can differ.
                if (bindAccount != null) {
                    alertSuccess("绑定手机成功");
                    tvBindPhoneNum.setText(String.format("已绑定 %s", bindAccount.getBindNickname()));
                    tvOptPhoneNum.setText("修改");
                    isBindPhone = true;
                    LoginUserInfo loginUserInfo = SystemManager.getInstance().getLoginUserInfo();
                    if (loginUserInfo != null) {
                        loginUserInfo.mobilePhone = bindPhoneNum;
                    }
                    // Persisting the number keeps initView consistent when the fragment is
                    // recreated; with no phone extra, null is written.
                    CacheFactory.refresSpCache("mobile", String.class, bindPhoneNum);
                }
            }
        }
    }
}
