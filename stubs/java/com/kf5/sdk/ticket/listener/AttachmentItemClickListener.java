// Stand-in for com.kf5.sdk.ticket.listener.AttachmentItemClickListener of the KF5 SDK (not served).
package com.kf5.sdk.ticket.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.kf5.sdk.ticket.entity.Attachment;

import java.util.List;

/** 点击附件：用系统应用打开附件地址 */
public class AttachmentItemClickListener implements AdapterView.OnItemClickListener {

    private final List<Attachment> attachments;
    private final Context context;

    public AttachmentItemClickListener(List<Attachment> attachments, Context context) {
        this.attachments = attachments;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = attachments.get(position).getContentUrl();
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
