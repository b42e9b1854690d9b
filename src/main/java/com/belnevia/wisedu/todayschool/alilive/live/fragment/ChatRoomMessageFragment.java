/*
 * Shows the text messages of one chat conversation and, when the server allows it, sends new ones
 * typed into the input bar. A message handler registered in onCreate and the history query in
 * setConversation both feed one shared list through the same de-duplicating path. setLiveId asks
 * the server whether speaking is allowed and stores the answer in canSend, which both shows the
 * input bar and guards sending. Typed text arrives as a bus event from the input bar.
 * setConversation and setLiveId may be called before the view exists; updateViews then does
 * nothing, and onCreateView calls it once to catch up.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.event.InputFocusEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.AVIMTypedMessageHandler;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.event.HideInputEvent;
import com.belnevia.wisedu.todayschool.alilive.live.view.LCIMInputBottomBar;
import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.ixsalio.http.model.CheckChatRoomBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import zzxx.bean.UserInfoBean;

/**
 * 直播间聊天：显示聊天室消息，直播中（liveStatus 2）可发送文字消息
 */
public class ChatRoomMessageFragment extends TFragment {

    /** 消息中发送者昵称的key */
    public static final String ATTR_NAME = "name";
    /**
     * Number of recent messages requested by setConversation.
     */
    private static final int HISTORY_COUNT = 50;

    private RecyclerView rvMessage;
    private TextView tvEmpty;
    private LCIMInputBottomBar inputBottomBar;
    private AVIMConversation conversation;
    /**
     * Backing list of the adapter, in the order entries were added: history is appended in query
     * order after anything already present, and live or sent messages go to the end; contains
     * checks keep one copy of each.
     */
    private final List<AVIMTextMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * False until the status request for the current live answers with permission; it also decides
     * whether the input bar is visible.
     */
    private boolean canSend;

    /**
     * Registered for every text message of the client, not just this room, so onMessage must
     * filter by conversation.
     */
    private final AVIMTypedMessageHandler<AVIMTextMessage> messageHandler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
        @Override
        public void onMessage(AVIMTextMessage message, AVIMConversation conv, AVIMClient client) {
            // Messages that arrive before setConversation, or that belong to another conversation
            // id, are dropped.
            if (conversation != null && conv != null && conversation.getConversationId().equals(conv.getConversationId())) {
                addMessage(message);
            }
        }
    };

    public static ChatRoomMessageFragment getInstance() {
        return new ChatRoomMessageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists and lasts until onDestroy, so handlers and
        // bus events can run while the views are still null.
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_room_message_list_fragment, container, false);
        rvMessage = (RecyclerView) view.findViewById(R.id.rv_message);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        inputBottomBar = (LCIMInputBottomBar) view.findViewById(R.id.fragment_chat_inputbottombar);
        // 输入栏的事件带此tag，只处理本页输入栏发出的消息
        inputBottomBar.setTag(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter();
        rvMessage.setAdapter(adapter);
        // Applies any conversation, messages or permission that were set before the view existed.
        updateViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Mirrors the two registrations in onCreate; leaving either in place would keep calling a
        // destroyed fragment.
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置聊天室会话并加载最近消息
     */
    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
        // Cleared before the query so a switched or null conversation never shows the previous
        // room's messages.
        messages.clear();
        updateViews();
        if (conversation == null) {
            return;
        }
        // Asynchronous: messages may arrive through messageHandler before this callback runs, and
        // the contains check below skips those already added.
        conversation.queryMessages(HISTORY_COUNT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                // On failure the list is left as it is, empty unless live messages arrived
                // meanwhile; no error is shown.
                if (e != null || list == null) {
                    return;
                }
                for (AVIMMessage message : list) {
                    // Non-text message types are skipped because the list and adapter only handle
                    // text messages.
                    if (message instanceof AVIMTextMessage && !messages.contains(message)) {
                        messages.add((AVIMTextMessage) message);
                    }
                }
                updateViews();
            }
        });
    }

    /**
     * 直播中（liveStatus 2）且聊天室未禁言时才能发言
     */
    public void setLiveId(Integer liveId, int liveStatus) {
        // Reset first so the permission of a previous live does not linger while the new request
        // is pending; the input bar hides at once.
        canSend = false;
        updateViews();
        // Only status 2 triggers a request; for any other status, or a null id, sending stays off.
        if (liveId == null || liveStatus != 2) {
            return;
        }
        RetrofitManage.getInstance().getChatRoomStatus(liveId)
                .compose(TransformUtils.<CheckChatRoomBean>defaultSchedulers())
                .subscribe(new Subscriber<CheckChatRoomBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CheckChatRoomBean bean) {
                        // Example: returnCode 1 with null data gives true; returnCode 1 with data
                        // marked forbidden gives false; any other returnCode gives false. A failed
                        // request leaves canSend false.
                        canSend = bean.getReturnCode() == 1 && (bean.getData() == null || !bean.getData().isForbidden());
                        updateViews();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LCIMInputBottomBarTextEvent textEvent) {
        // Every input bar posts on the default bus, so events tagged with another owner are
        // ignored.
        if (textEvent.tag != this) {
            return;
        }
        // The keyboard is hidden even when sending is refused below.
        hideSoftInput();
        if (!canSend || conversation == null) {
            ToastUtil.showToast(getContext(), "当前不能发言");
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(textEvent.sendContent);
        Map<String, Object> attrs = new HashMap<>();
        // Receivers show this attribute as the sender label; without it the adapter falls back to
        // the sender id.
        attrs.put(ATTR_NAME, getMyName());
        message.setAttrs(attrs);
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    ToastUtil.showToast(getContext(), "发送失败");
                } else {
                    // Added only after the server confirms; if the same message already reached
                    // the list, addMessage skips it.
                    addMessage(message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideInputEvent event) {
        hideSoftInput();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InputFocusEvent event) {
        // Null before onCreateView, since the bus registration starts in onCreate.
        if (inputBottomBar != null) {
            inputBottomBar.setEdittextFocus(event.isFocus());
        }
    }

    private void addMessage(AVIMTextMessage message) {
        // Shared by live, sent and history paths, so the same message is never listed twice.
        if (messages.contains(message)) {
            return;
        }
        messages.add(message);
        updateViews();
    }

    private void updateViews() {
        // Adapter is null until onCreateView; the state kept in the fields is applied later by the
        // call there.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the newest entry so the latest message stays in view after each refresh.
            rvMessage.scrollToPosition(messages.size() - 1);
        }
        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        // The input bar is shown only while canSend is true, so a user cannot type while speaking
        // is off.
        inputBottomBar.setVisibility(canSend ? View.VISIBLE : View.GONE);
    }

    private void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever view in the
            // window holds focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private String getMyName() {
        UserInfoBean userInfo = ParseCacheUtil.getUserInfo();
        if (userInfo != null && userInfo.getDatas() != null && userInfo.getDatas().getUser() != null
                && userInfo.getDatas().getUser().getFullName() != null) {
            return userInfo.getDatas().getUser().getFullName();
        }
        // Reached only from the send path after its null check, so conversation is set here; the
        // client id stands in when no full name is cached.
        return conversation.getClient().getClientId();
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AVIMTextMessage message = messages.get(position);
            // Example: attrs {name: X} shows "X："; with no attrs or no name key, the sender id
            // from getFrom is used.
            Object name = message.getAttrs() == null ? null : message.getAttrs().get(ATTR_NAME);
            holder.tvName.setText((name == null ? message.getFrom() : String.valueOf(name)) + "：");
            holder.tvContent.setText(message.getText());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvContent;

            Holder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            }
        }
    }
}
