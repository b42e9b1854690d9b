// Stand-in for cn.leancloud.chatkit.adapter.LCChatAdapter of LeanCloud ChatKit (not served):
// the chat room's message list (text and picture rows); it also collects the pictures' urls so a
// tapped picture opens among all the pictures of the chat.
package cn.leancloud.chatkit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.viewholder.LCIMChatRoomItemHolder;
import cn.leancloud.chatkit.viewholder.LCIMChatRoomItemImageHolder;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.List;

public class LCChatAdapter extends RecyclerView.Adapter<LCIMChatRoomItemHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_RIGHT = 2;

    private final Context context;
    private final List<AVIMMessage> messageList = new ArrayList<>();
    private final List<String> imgUrlList = new ArrayList<>();

    public LCChatAdapter(Context context) {
        this.context = context;
    }

    public void setMessageList(List<AVIMMessage> messages) {
        messageList.clear();
        if (messages != null) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /** 已显示过的图片地址，按出现顺序 */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setSingleUrl(String url) {
        imgUrlList.add(url);
    }

    @Override
    public int getItemViewType(int position) {
        AVIMMessage message = messageList.get(position);
        int type = message instanceof AVIMImageMessage ? TYPE_IMAGE : 0;
        String self = LCChatKit.getInstance().getClient() == null ? null : LCChatKit.getInstance().getClient().getClientId();
        // 还没发出的消息没有发送者，也是自己的
        if (message.getFrom() == null || (self != null && self.equals(message.getFrom()))) {
            type |= TYPE_RIGHT;
        }
        return type;
    }

    @NonNull
    @Override
    public LCIMChatRoomItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean isLeft = (viewType & TYPE_RIGHT) == 0;
        if ((viewType & TYPE_IMAGE) != 0) {
            return new LCIMChatRoomItemImageHolder(context, parent, isLeft, this);
        }
        // Every kind but pictures shows as text here, while ChatKit has its own rows for audio and
        // location messages.
        return new TextHolder(context, parent, isLeft);
    }

    @Override
    public void onBindViewHolder(@NonNull LCIMChatRoomItemHolder holder, int position) {
        holder.bindData(messageList.get(position));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /** 文字消息行 */
    static class TextHolder extends LCIMChatRoomItemHolder {
        private TextView textView;

        TextHolder(Context context, ViewGroup root, boolean isLeft) {
            super(context, root, isLeft);
        }

        @Override
        public void initView() {
            super.initView();
            textView = new TextView(getContext());
            int pad = (int) (10 * getContext().getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundColor(Color.parseColor(isLeft ? "#FFFFFF" : "#9EEA6A"));
            conventLayout.addView(textView);
        }

        @Override
        public void bindData(Object o) {
            super.bindData(o);
            textView.setText(o instanceof AVIMTextMessage ? ((AVIMTextMessage) o).getText() : ((AVIMMessage) o).getContent());
        }
    }
}
