/*
 * Callback with reply and delete actions, each given the Comment acted on.
 */
package com.belnevia.wisedu.user.listener;

import com.belnevia.wisedu.campus.mvp.model.bean.Comment;

public interface OnConsultCommentListener {
    void onReply(Comment comment);

    void onDel(Comment comment);
}
