/*
 * Shows one LeanCloud conversation and sends messages to it. The host calls setConversation to
 * load recent history and mark it read, setGroupID to turn on group rules, and
 * setInputBottomBarItemNotificationVisible to show the notice entry. These calls may come before
 * or after the view exists, so their values are kept in fields and applied once it does. Every
 * message shown lives in mMessages, which is handed to the adapter again after each change. Live
 * messages are received only between onResume and onPause, and text or picked images are refused
 * while isMuted holds.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.adapter.LCChatAdapter;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.AVIMTypedMessageHandler;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.LCIMConversationActivity;
import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话页的消息列表和输入栏：打开时拉取最近的消息，实时收到本会话的新消息(看到即已读)，发送文字和图片消息。
 * 群的禁言时间（LCIMConversationActivity.jinyan）内只有班主任（显示“群通知”入口的人）能发言
 */
public class LCIMConversationFragment extends Fragment {

    /**
     * 打开会话时拉取的历史消息条数
     */
    private static final int QUERY_LIMIT = 20;
    /**
     * Request code used to recognise the picker's answer in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;

    private RecyclerView rvMessages;
    private EditText etContent;
    private TextView tvNotification;
    private LCChatAdapter mAdapter;
    /**
     * Single list shared by history loading, live messages and outgoing sends, kept in insertion
     * order. refreshList hands it to the adapter after each change.
     */
    private final List<AVIMMessage> mMessages = new ArrayList<>();

    private AVIMConversation mConversation;
    private String groupId;
    /**
     * Remembered so that a visibility set before onCreateView is applied once the view is
     * inflated. isMuted also reads it as the teacher check.
     */
    private int notificationVisibility = View.GONE;

    /**
     * 只接收当前会话的消息，切回主线程后加入列表
     */
    private final AVIMTypedMessageHandler<AVIMTypedMessage> messageHandler = new AVIMTypedMessageHandler<AVIMTypedMessage>() {
        @Override
        public void onMessage(final AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            // Drops messages for other conversations, messages arriving before setConversation,
            // and anything received after the fragment has left its activity.
            if (mConversation == null || conversation == null
                    || !TextUtils.equals(conversation.getConversationId(), mConversation.getConversationId())
                    || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addMessage(message);
                    mConversation.read();
                }
            });
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lcim_conversation_fragment, container, false);
        rvMessages = view.findViewById(R.id.rv_messages);
        etContent = view.findViewById(R.id.et_content);
        tvNotification = view.findViewById(R.id.tv_notification);
        Button btSend = view.findViewById(R.id.bt_send);
        view.findViewById(R.id.bt_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                startActivityForResult(intent, REQUEST_PICTURE);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom, the way a chat window
        // fills.
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        mAdapter = new LCChatAdapter(getContext());
        rvMessages.setAdapter(mAdapter);
        // Applies a visibility that was set before the view existed.
        tvNotification.setVisibility(notificationVisibility);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        tvNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupNotification();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so messages that arrive while the screen is not
        // in front are not added to this list.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    public void setConversation(AVIMConversation conversation) {
        mConversation = conversation;
        // Clearing and refreshing first empties the screen at once, so a previous conversation's
        // messages are not shown while the query runs.
        mMessages.clear();
        refreshList();
        conversation.read();
        conversation.queryMessages(QUERY_LIMIT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                // On error the list keeps whatever it already had and the error text is shown. On
                // success the query result replaces the whole list.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (messages != null) {
                    mMessages.clear();
                    mMessages.addAll(messages);
                    refreshList();
                }
            }
        });
    }

    public void setGroupID(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 班主任才显示“群通知”入口
     */
    public void setInputBottomBarItemNotificationVisible(int visibility) {
        // Stored even when the view does not exist yet, so onCreateView can apply it later.
        notificationVisibility = visibility;
        if (tvNotification != null) {
            tvNotification.setVisibility(visibility);
        }
    }

    private void sendText() {
        final String text = etContent.getText().toString().trim();
        // For whitespace-only text, or when no conversation is set yet, nothing is sent and the
        // box keeps its text.
        if (TextUtils.isEmpty(text) || mConversation == null) {
            return;
        }
        // The mute check comes after the empty check, so the warning appears only when there is
        // something to send. The typed text stays in the box.
        if (isMuted()) {
            toast("当前非老师工作时间，全员禁言");
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // The box is cleared before sending; send puts the text back if the send fails.
        etContent.setText("");
        send(message, text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and results that arrive before a
        // conversation is set.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null || mConversation == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (isMuted()) {
            toast("当前非老师工作时间，全员禁言");
            return;
        }
        // Only the first path is used, matching the single-select mode. Passing null text means
        // nothing is put back in the box on failure.
        send(new AVIMImageMessage(paths.get(0)), null);
    }

    /**
     * 先显示在列表里再发送；失败时撤回，文字放回输入框
     */
    private void send(final AVIMMessage message, final String text) {
        // Added before the network call so the user sees it immediately. addMessage skips it if an
        // equal message is already listed.
        addMessage(message);
        mConversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    // 发送成功后消息带上了发送者和时间，重新绑定
                    refreshList();
                } else {
                    // 发送失败：撤回列表中的这条，并把文字放回输入框
                    mMessages.remove(message);
                    refreshList();
                    if (text != null) {
                        etContent.setText(text);
                    }
                    toast("发送失败");
                }
            }
        });
    }

    /**
     * 群在禁言时间内且自己不是班主任；jinyan 只在打开群时更新，单聊不受它影响
     */
    private boolean isMuted() {
        // All three conditions must hold. The static flag is read on every send, so a change made
        // by the activity applies to the next attempt without calling into this fragment.
        return groupId != null && LCIMConversationActivity.jinyan && notificationVisibility != View.VISIBLE;
    }

    private void openGroupNotification() {
        // Without a group id there is no class for the notice page, so the tap does nothing.
        if (groupId == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), AppServiceActivity.class);
        // The group id becomes the classId query parameter of the notice page opened in
        // AppServiceActivity.
        intent.putExtra("openUrl", "http://www.portal.example/group_notification/html/group_list.html?&classId=" + groupId);
        startActivity(intent);
    }

    private void addMessage(AVIMMessage message) {
        // contains uses AVIMMessage equality, so adding an equal message a second time leaves a
        // single entry.
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
        refreshList();
    }

    private void refreshList() {
        // The adapter exists only after onCreateView. Earlier calls change only mMessages, and the
        // next refresh after the view exists shows them.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setMessageList(mMessages);
        // Scrolls to the last index, for example position 19 after 20 messages are loaded.
        if (mMessages.size() > 0) {
            rvMessages.scrollToPosition(mMessages.size() - 1);
        }
    }

    private void toast(String msg) {
        // Skips the toast once detached, and for null text such as an exception without a message.
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
