/*
 * Loads a video's comments and posts new comments through MainPageApi. Each call wraps the request
 * in a BaseObserver whose onSuccess forwards the result to a view callback. First-page and
 * later-page loads hit the same endpoint and differ only in which callback receives the result.
 */
package com.ixsalio.zzxx.mvp.presenter;

import android.text.TextUtils;

import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.mvp.BasePresenter;
import com.ixsalio.zzxx.mvp.contract.CommentFragmentContract;
import com.ixsalio.zzxx.request.api.MainPageApi;

import zzxx.bean.CommentBean;

public class CommentFragmentPresenter extends BasePresenter<CommentFragmentContract.View> implements CommentFragmentContract.Presenter {

    private final MainPageApi mainPageApi = create(MainPageApi.class);

    @Override
    public void getCommentList(int videoId, int page, int rows) {
        makeRequest(mainPageApi.getCommentList(videoId, page, rows), new BaseObserver<CommentBean>() {
            @Override
            protected void onSuccess(CommentBean commentBean) {
                getView().onCommentList(commentBean);
            }
        });
    }

    @Override
    public void getMoreCommentList(int videoId, int page, int rows) {
        makeRequest(mainPageApi.getCommentList(videoId, page, rows), new BaseObserver<CommentBean>() {
            @Override
            protected void onSuccess(CommentBean commentBean) {
                getView().onMoreCommentList(commentBean);
            }
        });
    }

    @Override
    public void comment(int videoId, String commentContent, int rating) {
        makeRequest(mainPageApi.comment(videoId, commentContent, rating), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // TextUtils.isEmpty is true for null or "", so those replies give onComment(0, s),
                // while a reply such as "ok" gives onComment(1, "ok").
                if (TextUtils.isEmpty(s)) {
                    getView().onComment(0, s);
                } else {
                    getView().onComment(1, s);
                }
            }


        });
    }
}
