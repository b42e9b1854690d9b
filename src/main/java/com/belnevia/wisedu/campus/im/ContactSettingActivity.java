/*
 * Settings page for a one-to-one chat. The peer's id arrives as an Intent extra built by
 * getContactSettingActivityIntent, the profile is fetched through RetrofitManage, and the first
 * returned user fills in the avatar and name. Tapping the user row opens that peer's profile page.
 * onNext writes to the views bound in initView, so they must be bound before a result can arrive.
 */
package com.belnevia.wisedu.campus.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.ixsalio.http.model.LCUserListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import rx.Subscriber;

/**
 * 单聊设置：显示对方的头像和姓名，可进入对方的个人主页
 */
public class ContactSettingActivity extends MvpActivity implements View.OnClickListener {

    /**
     * Extra key shared by the Intent factory and init.
     */
    private static final String PEER_ID = "peer_id";

    private String peerId;
    private ImageView ivAvatar;
    private TextView tvName;

    public static Intent getContactSettingActivityIntent(Context context, String peerId) {
        Intent intent = new Intent(context, ContactSettingActivity.class);
        intent.putExtra(PEER_ID, peerId);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is null when the activity is started without the extra, and it is then passed on
        // unchanged to the request and to the profile page.
        peerId = getIntent().getStringExtra(PEER_ID);
    }

    @Override
    public void initView() {
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_user_info).setOnClickListener(this);
    }

    @Override
    protected void executePageLogic() {
        RetrofitManage.getInstance().getUserProfiles(peerId)
                .compose(TransformUtils.<LCUserListBean>defaultSchedulers())
                .subscribe(new Subscriber<LCUserListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are ignored, so the page keeps its initial content.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LCUserListBean bean) {
                        // Only a response with code 1 and a data block is used; anything else
                        // leaves the layout's default avatar and name.
                        if (bean.getCode() != 1 || bean.getDatas() == null) {
                            return;
                        }
                        List<LCUserListBean.DatasBean.UserListBean> users = bean.getDatas().getUserList();
                        if (users != null && !users.isEmpty()) {
                            // Only the first user in the list is shown.
                            LCUserListBean.DatasBean.UserListBean user = users.get(0);
                            tvName.setText(user.getFull_name());
                            ImageLoaderUtil.displayAvatar(user.getHead_url(), ivAvatar, null);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_user_info) {
            Goto.goSelfDataActivity(this, peerId);
        }
    }
}
