// Stand-in for com.kf5.sdk.im.ui.KF5ChatActivity of the KF5 SDK (not served): the online support chat screen.
package com.kf5.sdk.im.ui;

public class KF5ChatActivity extends BaseChatActivity {
}
