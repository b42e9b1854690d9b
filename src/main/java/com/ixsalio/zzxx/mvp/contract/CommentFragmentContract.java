/*
 * Declares the comment list contract: first-page and further-page loads of a video's comments, and
 * posting a comment with a rating.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

import zzxx.bean.CommentBean;

public interface CommentFragmentContract {

    interface View extends IBaseView {
        void onCommentList(CommentBean commentBean);
        /**
         * success is 1 when the server reply string is non-empty and 0 otherwise, and msg is that
         * reply.
         */
        void onComment(int success, String msg);
        /**
         * This is filled from the same endpoint as onCommentList; only the callback differs.
         */
        void onMoreCommentList(CommentBean commentBean);
    }

    interface Presenter {
        void getCommentList(int videoId, int page, int rows);
        void getMoreCommentList(int videoId, int page, int rows);
        void comment(int videoId, String commentContent, int rating);
    }
}
