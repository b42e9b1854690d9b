/*
 * Shows and edits notification preferences. On view creation it asks the presenter for the saved
 * switch state, which comes back through showMsgNoticeState before the check listeners are
 * attached. Each later toggle sends a full six-flag snapshot back to the presenter to store. On
 * every resume it re-reads the system notification permission; when that is off, it greys out the
 * per-type rows, disables five of the switches and turns the status row into a link to the app's
 * system settings page. The tribe-voice switch is shown and saved only while the voice switch is
 * on.
 */
package com.belnevia.wisedu.plus.ui.newmsgnotice;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.model.MsgNoticeState;
import com.belnevia.wisedu.user.utils.NotificationsUtils;

import io.reactivex.annotations.Nullable;

public class NewMsgNoticeFragment extends MvpFragment implements NewMsgNoticeContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.tv_notification_info)
    TextView tvNotificationInfo;
    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @BindView(R.id.sw_receive_strange_msg)
    SwitchCompat swReceiveStrangeMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.sw_follow_msg)
    SwitchCompat swFollowMsg;
    @BindView(R.id.sw_shake)
    SwitchCompat swShack;
    @BindView(R.id.sw_stranger_msg)
    SwitchCompat swStrangerMsg;
    @BindView(R.id.sw_tribe_msg)
    SwitchCompat swTribeMsg;
    @BindView(R.id.sw_voice)
    SwitchCompat swVoice;
    @BindView(R.id.sw_voice_tribe)
    SwitchCompat swVoiceTribe;
    @BindView(R.id.rl_voice_tribe)
    RelativeLayout rlVoiceTribe;
    @BindView(R.id.rl_follow_msg)
    RelativeLayout rlFollowMsg;
    @BindView(R.id.rl_stranger_msg)
    RelativeLayout rlStrangerMsg;
    @BindView(R.id.rl_tribe_msg)
    RelativeLayout rlTribeMsg;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    /**
     * Bound to the tvTip ID; shows the settings hint built in initData.
     */
    @BindView(R.id.tvTip)
    TextView tvTips;

    /**
     * Typed presenter assigned in inject(); onViewCreated and onCheckedChanged call it directly,
     * so it must be set before the view is created.
     */
    NewMsgNoticePresenter mPresenter;

    public NewMsgNoticeFragment() {
    }


    public static NewMsgNoticeFragment newInstance() {

        return new NewMsgNoticeFragment();
    }

    @Override
    public void inject() {
        // Creates the presenter with this fragment as its view and stores the same instance both
        // in the typed field and in the inherited mBasePresenter field.
        this.mPresenter = new NewMsgNoticePresenter(this);
        this.mBasePresenter = mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_msg_notice;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter answers synchronously by calling showMsgNoticeState, so the switches are
        // already set and their listeners attached by the time initData runs.
        mPresenter.getMsgNoticeState();
        // initData sets swVoice from the same im_notice key the presenter just used, so the
        // checked state does not change and the now-attached listener does not fire a save.
        initData();
        // The voice row is hidden regardless of the loaded state; its switch still takes part in
        // saving and in the tribe-voice logic.
        rlVoice.setVisibility(View.GONE);
    }

    /**
     * Resolves the app's display label through the label resource ID in its own package info; if
     * the package lookup fails, it returns an empty string, leaving a gap in the tip text.
     */
    private String getAppName() {
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getContext().getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void initData() {
        // Voice flag from the im_notice preference, false when unset.
        boolean modeSwitch = CacheFactory.loadSpCache("im_notice", boolean.class, false);
        swVoice.setChecked(modeSwitch);
        // Builds a Chinese hint that names this app inside the system settings path where push
        // notifications can be turned off.
        String tips = "要关闭推送通知，请在手机“设置-更多应用-" + getAppName() + "-通知”进行修改";
        tvTips.setText(tips);
    }

    /**
     * Below API 19 nothing is changed, so the rows keep whatever look and enabled state the layout
     * gives them.
     */
    private void checkNotificationSwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Checks the permission against the current foreground activity rather than through
            // this fragment's own context.
            boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(BaseActivity.getForegroundActivity());
            if (notificationEnabled) {// 打开了通知开关
                // With notifications allowed, the status row becomes a plain label: its listener
                // and clickability are removed, the text turns grey and the arrow is dropped.
                rlNotification.setOnClickListener(null);
                tvNotificationInfo.setText("已开启");
                tvNotificationInfo.setTextColor(UIUtils.getColor(R.color.Grey_Lv3));
                rlNotification.setClickable(false);
                tvNotificationInfo.setClickable(false);
                tvNotificationInfo.setCompoundDrawables(null, null, null, null);


                //通知有效窗口背景颜色白色，
                rlFollowMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                rlStrangerMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                rlTribeMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                rlVoice.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                rlVoiceTribe.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

                //打开可用
                swFollowMsg.setEnabled(true);
                swStrangerMsg.setEnabled(true);
                swTribeMsg.setEnabled(true);
                swVoice.setEnabled(true);
                swVoiceTribe.setEnabled(true);

            } else {//未打开通知开关
                // Registers this fragment as the click listener so that onClick can open the
                // system settings page.
                rlNotification.setOnClickListener(this);
                tvNotificationInfo.setText("去开启");
                tvNotificationInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.course_time));
                rlNotification.setClickable(true);
                tvNotificationInfo.setClickable(true);

                Drawable right = UIUtils.getDrawable(R.drawable.ic_right);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first or the arrow would not be drawn.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvNotificationInfo.setCompoundDrawables(null, null, right, null);

                //通知窗口背景颜色灰色，
                rlFollowMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_lv6));
                rlStrangerMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_lv6));
                rlTribeMsg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_lv6));
                rlVoice.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_lv6));
                rlVoiceTribe.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_lv6));

                //不可用
                swFollowMsg.setEnabled(false);
                swStrangerMsg.setEnabled(false);
                swTribeMsg.setEnabled(false);
                swVoice.setEnabled(false);
                swVoiceTribe.setEnabled(false);
            }
        }
    }

    @Override
    public void showMsgNoticeState(MsgNoticeState msgNoticeState) {
        // A flag counts as on when its value is above zero. For example, a state loaded from
        // "1,1,1,1,0,0" with voice false checks the first four switches and unchecks both voice
        // switches.
        swReceiveStrangeMsg.setChecked(msgNoticeState.getStrangerInfo() > 0);
        swFollowMsg.setChecked(msgNoticeState.getFocusMsg() > 0);
        swStrangerMsg.setChecked(msgNoticeState.getStrangerMsg() > 0);
        swTribeMsg.setChecked(msgNoticeState.getTribeMsg() > 0);
        swVoice.setChecked(msgNoticeState.getVoice() > 0);
        swVoiceTribe.setChecked(msgNoticeState.getTribeVoice() > 0);
        // The tribe-voice row is visible only while voice is checked.
        rlVoiceTribe.setVisibility(!swVoice.isChecked() ? View.GONE : View.VISIBLE);
        // Listeners are attached only after the switches are set, so loading the state does not
        // fire onCheckedChanged and write it straight back.
        initCheckListeners();
    }

    @Override
    public void setMsgNoticeStateSuccess() {

    }


    private void initCheckListeners() {
        swReceiveStrangeMsg.setOnCheckedChangeListener(this);
        swFollowMsg.setOnCheckedChangeListener(this);
        swStrangerMsg.setOnCheckedChangeListener(this);
        swTribeMsg.setOnCheckedChangeListener(this);
        swVoice.setOnCheckedChangeListener(this);
        swVoiceTribe.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A tribe-voice change is ignored while voice is off. This also swallows the nested
        // callback from the setChecked(false) below, because swVoice is already unchecked by then.
        if (buttonView == swVoiceTribe && !swVoice.isChecked()) {
            return;
        }

        if (buttonView == swVoice) {
            if (isChecked) {
                rlVoiceTribe.setVisibility(View.VISIBLE);
            } else {
                // Turning voice off also clears tribe voice. For example, with voice and tribe
                // voice both on, the user turns voice off: tribe voice goes false, its nested
                // callback returns early, and a single save follows with both flags off.
                swVoiceTribe.setChecked(false);
                rlVoiceTribe.setVisibility(View.GONE);
            }
        }
        // Every accepted change saves a snapshot of all six switches, not just the one that
        // changed.
        mPresenter.setMsgNoticeState(new MsgNoticeState(swReceiveStrangeMsg.isChecked(),
                swFollowMsg.isChecked(),
                swStrangerMsg.isChecked(),
                swTribeMsg.isChecked(),
                swVoice.isChecked(),
                swVoiceTribe.isChecked()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_notification) {
            // Opens this app's details page in system settings, using the foreground activity's
            // package name; onResume re-runs checkNotificationSwitch when the user comes back.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + BaseActivity.getForegroundActivity().getPackageName()));
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a permission changed in system settings is reflected as soon as
        // the user returns.
        checkNotificationSwitch();
    }
}
