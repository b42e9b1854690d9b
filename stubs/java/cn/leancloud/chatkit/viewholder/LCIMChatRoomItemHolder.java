// Stand-in for cn.leancloud.chatkit.viewholder.LCIMChatRoomItemHolder of LeanCloud ChatKit (not served):
// one message row of a chat room: sender name and time above a content area (conventLayout) that
// subclasses fill; others' messages on the left, one's own on the right.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfilesCallBack;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class LCIMChatRoomItemHolder extends RecyclerView.ViewHolder {

    protected final boolean isLeft;
    protected AVIMMessage message;
    protected TextView nameView;
    protected LinearLayout conventLayout;
    private final Context context;

    public LCIMChatRoomItemHolder(Context context, ViewGroup root, boolean isLeft) {
        // root is not used in this stub: the row is built in code rather than inflated from layout
        // XML against root, as ChatKit's holders do.
        super(new LinearLayout(context));
        this.context = context;
        this.isLeft = isLeft;
        initView();
    }

    public Context getContext() {
        return context;
    }

    public void initView() {
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setGravity(isLeft ? Gravity.START : Gravity.END);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#999999"));
        nameView.setTextSize(12);
        row.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        conventLayout = new LinearLayout(context);
        row.addView(conventLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** o 为 AVIMMessage：显示发送者(昵称取自资料缓存或资料提供者，没有时用 id)和时间 */
    public void bindData(Object o) {
        message = (AVIMMessage) o;
        final AVIMMessage bound = message;
        final String from = message.getFrom();
        final String time = message.getTimestamp() > 0
                ? new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getTimestamp())) : "";
        nameView.setText((from == null ? "" : from) + "  " + time);
        if (from == null) {
            return;
        }
        LCIMProfileCache.getInstance().getUser(from, new LCChatProfilesCallBack() {
            @Override
            public void done(List<LCChatKitUser> userList, Exception exception) {
                if (bound == message && userList != null && !userList.isEmpty() && userList.get(0).getName() != null) {
                    nameView.setText(userList.get(0).getName() + "  " + time);
                }
            }
        });
    }
}
