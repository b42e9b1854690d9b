/*
 * Connects the sixteen views of the notice settings layout to the fragment's fields when the
 * binding is constructed, and nulls all of them on unbind. The constructor must run after the
 * layout is inflated, and the fragment may touch these fields only between binding and unbind. The
 * binding keeps its target reference until the first unbind clears it.
 */
package com.belnevia.wisedu.plus.ui.newmsgnotice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;

public class NewMsgNoticeFragment_ViewBinding implements Unbinder {
  private NewMsgNoticeFragment target;

  @UiThread
  public NewMsgNoticeFragment_ViewBinding(NewMsgNoticeFragment target, View source) {
    this.target = target;

    // Every lookup is required: if the source view lacks an ID or holds a different view type,
    // construction throws and names the quoted field. Some field names differ from their IDs, such
    // as tvTips bound to tvTip and swShack bound to sw_shake.
    target.tvNotificationInfo = Utils.findRequiredViewAsType(source, R.id.tv_notification_info, "field 'tvNotificationInfo'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    target.swReceiveStrangeMsg = Utils.findRequiredViewAsType(source, R.id.sw_receive_strange_msg, "field 'swReceiveStrangeMsg'", SwitchCompat.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.swFollowMsg = Utils.findRequiredViewAsType(source, R.id.sw_follow_msg, "field 'swFollowMsg'", SwitchCompat.class);
    target.swShack = Utils.findRequiredViewAsType(source, R.id.sw_shake, "field 'swShack'", SwitchCompat.class);
    target.swStrangerMsg = Utils.findRequiredViewAsType(source, R.id.sw_stranger_msg, "field 'swStrangerMsg'", SwitchCompat.class);
    target.swTribeMsg = Utils.findRequiredViewAsType(source, R.id.sw_tribe_msg, "field 'swTribeMsg'", SwitchCompat.class);
    target.swVoice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'swVoice'", SwitchCompat.class);
    target.swVoiceTribe = Utils.findRequiredViewAsType(source, R.id.sw_voice_tribe, "field 'swVoiceTribe'", SwitchCompat.class);
    target.rlVoiceTribe = Utils.findRequiredViewAsType(source, R.id.rl_voice_tribe, "field 'rlVoiceTribe'", RelativeLayout.class);
    target.rlFollowMsg = Utils.findRequiredViewAsType(source, R.id.rl_follow_msg, "field 'rlFollowMsg'", RelativeLayout.class);
    target.rlStrangerMsg = Utils.findRequiredViewAsType(source, R.id.rl_stranger_msg, "field 'rlStrangerMsg'", RelativeLayout.class);
    target.rlTribeMsg = Utils.findRequiredViewAsType(source, R.id.rl_tribe_msg, "field 'rlTribeMsg'", RelativeLayout.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTips'", TextView.class);
  }

  /**
   * Marked CallSuper, so any subclass overriding unbind has to call this version, which clears the
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMsgNoticeFragment target = this.target;
    // Calling unbind twice throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the fragment from holding views after unbind; any fragment
    // code that reads these fields afterwards gets null.
    target.tvNotificationInfo = null;
    target.rlNotification = null;
    target.swReceiveStrangeMsg = null;
    target.rlMsg = null;
    target.swFollowMsg = null;
    target.swShack = null;
    target.swStrangerMsg = null;
    target.swTribeMsg = null;
    target.swVoice = null;
    target.swVoiceTribe = null;
    target.rlVoiceTribe = null;
    target.rlFollowMsg = null;
    target.rlStrangerMsg = null;
    target.rlTribeMsg = null;
    target.rlVoice = null;
    target.tvTips = null;
  }
}
