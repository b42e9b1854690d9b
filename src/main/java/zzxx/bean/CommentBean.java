package zzxx.bean;

import java.util.List;

/**
 * 课程评论：我是否评论过、我的评分、好评度及一页评论
 */
public class CommentBean {

    private boolean isComment;
    /**
     * 我给的星级
     */
    private float levelCount;
    private int commentCount;
    /**
     * 好评度（平均星级）
     */
    private double rating;
    /**
     * No null fallback here, unlike getList in SubjectCourseCollectionBean.
     */
    private List<CommentListBean> commentList;

    /**
     * Getter for the boolean field isComment. Its doubled "Is" is the name callers must use.
     */
    public boolean isIsComment() {
        return isComment;
    }

    public float getLevelCount() {
        return levelCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getRating() {
        return rating;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {
        private String headUrl;
        private float commentsLevel;
        private String userName;
        private String commentsContent;
        /**
         * 评论时间（毫秒）
         */
        private long createTime;

        public String getHeadUrl() {
            return headUrl;
        }

        public float getCommentsLevel() {
            return commentsLevel;
        }

        public String getUserName() {
            return userName;
        }

        public String getCommentsContent() {
            return commentsContent;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
