/*
 * Reports a change to one news item by id, in one of three shapes chosen by the constructor: a
 * comment with a delete flag, a like or unlike by a user, or a reward by a user. Fields the chosen
 * constructor leaves unset keep their defaults of null or false. A reader can therefore tell the
 * shape by which of comment, likeUser or rewardUser is non-null, provided a non-null value was
 * passed in.
 */
package com.belnevia.wisedu.user.bean.event;

import com.belnevia.wisedu.campus.mvp.model.bean.Comment;
import com.belnevia.wisedu.plus.model.UserComplete;

/**
 * 提问相关生命周期事件
 */
public class QuestionCommentEvent  {


    private String freshId; //发生变化的新闻
    private Comment comment; //如果是添加评论，那么有此值
    private boolean isDel;
    private UserComplete rewardUser;
    private UserComplete likeUser; //点赞的用户
    private boolean isLike; //是否点赞了
    public QuestionCommentEvent(String freshId, Comment comment, boolean isDel){
        this.freshId = freshId;
        this.comment = comment;
        this.isDel = isDel;
    }

    public QuestionCommentEvent(String freshId, UserComplete userComplete, boolean isLike){
        this.freshId = freshId;
        this.likeUser = userComplete;
        this.isLike = isLike;
    }

    /**
     * Sets only freshId and rewardUser, so isLike and isDel stay false and comment and likeUser
     * stay null.
     */
    public QuestionCommentEvent(String freshId, UserComplete userComplete){
        this.freshId = freshId;
        this.rewardUser = userComplete;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getFreshId() {
        return freshId;
    }

    public void setFreshId(String freshId) {
        this.freshId = freshId;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public UserComplete getLikeUser() {
        return likeUser;
    }

    public void setLikeUser(UserComplete likeUser) {
        this.likeUser = likeUser;
    }

    public UserComplete getRewardUser() {
        return rewardUser;
    }

    public void setRewardUser(UserComplete rewardUser) {
        this.rewardUser = rewardUser;
    }
}
