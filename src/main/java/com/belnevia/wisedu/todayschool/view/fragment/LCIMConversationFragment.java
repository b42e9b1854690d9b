package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.AVIMTypedMessageHandler;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.LCIMConversationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话页的消息列表和输入栏：打开时拉取最近的消息，实时收到本会话的新消息，发送文字消息。
 * 群的禁言时间（LCIMConversationActivity.jinyan）内只有班主任（显示“群通知”入口的人）能发言
 */
public class LCIMConversationFragment extends Fragment {

    /**
     * 打开会话时拉取的历史消息条数
     */
    private static final int QUERY_LIMIT = 20;

    private RecyclerView rvMessages;
    private EditText etContent;
    private TextView tvNotification;
    private MessageAdapter mAdapter;
    private final List<AVIMMessage> mMessages = new ArrayList<>();

    private AVIMConversation mConversation;
    private String groupId;
    private int notificationVisibility = View.GONE;
    private final String userId = CacheFactory.loadSpCache("user_id", String.class, null);

    /**
     * 只接收当前会话的消息，切回主线程后加入列表
     */
    private final AVIMTypedMessageHandler<AVIMTypedMessage> messageHandler = new AVIMTypedMessageHandler<AVIMTypedMessage>() {
        @Override
        public void onMessage(final AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            if (mConversation == null || conversation == null
                    || !TextUtils.equals(conversation.getConversationId(), mConversation.getConversationId())
                    || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addMessage(message);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter();
        rvMessages.setAdapter(mAdapter);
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
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    public void setConversation(AVIMConversation conversation) {
        mConversation = conversation;
        mMessages.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        conversation.queryMessages(QUERY_LIMIT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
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
        notificationVisibility = visibility;
        if (tvNotification != null) {
            tvNotification.setVisibility(visibility);
        }
    }

    private void sendText() {
        final String text = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text) || mConversation == null) {
            return;
        }
        if (LCIMConversationActivity.jinyan && notificationVisibility != View.VISIBLE) {
            toast("当前非老师工作时间，全员禁言");
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        etContent.setText("");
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
                    etContent.setText(text);
                    toast("发送失败");
                }
            }
        });
    }

    private void openGroupNotification() {
        if (groupId == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), AppServiceActivity.class);
        intent.putExtra("openUrl", "http://www.portal.example/group_notification/html/group_list.html?&classId=" + groupId);
        startActivity(intent);
    }

    private void addMessage(AVIMMessage message) {
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
        refreshList();
    }

    private void refreshList() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        if (mMessages.size() > 0) {
            rvMessages.scrollToPosition(mMessages.size() - 1);
        }
    }

    private void toast(String msg) {
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static String getShowText(AVIMMessage message) {
        if (message instanceof AVIMTextMessage) {
            return ((AVIMTextMessage) message).getText();
        }
        return "[暂不支持的消息类型]";
    }

    /**
     * 自己发的消息靠右，其他人的靠左
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcim_chat_item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AVIMMessage message = mMessages.get(position);
            // 还没发出的消息没有发送者，也是自己的
            boolean isMine = message.getFrom() == null || (userId != null && userId.equals(message.getFrom()));
            holder.llLeft.setVisibility(isMine ? View.GONE : View.VISIBLE);
            holder.llRight.setVisibility(isMine ? View.VISIBLE : View.GONE);
            String text = getShowText(message);
            if (isMine) {
                holder.tvRight.setText(text);
            } else {
                holder.tvLeft.setText(text);
            }
            long timestamp = message.getTimestamp();
            holder.tvTime.setVisibility(timestamp > 0 ? View.VISIBLE : View.GONE);
            holder.tvTime.setText(timestamp > 0 ? DateUtil.formatKf5Time(timestamp) : "");
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTime;
            LinearLayout llLeft;
            LinearLayout llRight;
            TextView tvLeft;
            TextView tvRight;

            ViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                llLeft = itemView.findViewById(R.id.ll_left);
                llRight = itemView.findViewById(R.id.ll_right);
                tvLeft = itemView.findViewById(R.id.tv_left_content);
                tvRight = itemView.findViewById(R.id.tv_right_content);
            }
        }
    }
}
