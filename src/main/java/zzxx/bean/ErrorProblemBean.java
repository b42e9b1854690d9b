/*
 * Holds one wrong or collected exercise: question text with optional pictures, lettered options,
 * my answer and the right answer, the analysis, and the owning video with its chapter, section,
 * duration and free flag. Only showView has a setter; every other field is read-only once the
 * object is filled.
 */
package zzxx.bean;

import java.util.List;

/**
 * 错题/收藏题：题干、选项、我的答案、正确答案、解析及所属视频
 */
public class ErrorProblemBean {

    private int id;
    /**
     * 0 未收藏，其他为已收藏
     */
    private int collectType;
    /**
     * A boxed Integer, unlike the int ids, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer pressId;
    /**
     * 阿里云点播视频 id
     */
    private String videAlipayVideoId;
    private int videoId;
    private int chapterId;
    private int sectionId;
    private int videoDuration;
    private boolean free;
    private String domContent;
    private List<TOwnDomOptionsBean> tOwnDomOptions;
    private List<TOwnDomOptionPicturesBean> tOwnDomOptionPictures;
    private String userAnswer;
    private String rightAnswer;
    private String videoTitle;
    private String analysis;
    /**
     * 是否展开解析（本地状态）
     */
    private transient boolean showView;

    public int getId() {
        return id;
    }

    public int getCollectType() {
        return collectType;
    }

    public Integer getPressId() {
        return pressId;
    }

    public String getVideAlipayVideoId() {
        return videAlipayVideoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public boolean isFree() {
        return free;
    }

    public String getDomContent() {
        return domContent;
    }

    /**
     * Both lists are returned without a null fallback, so a question with no options or no
     * pictures may give null.
     */
    public List<TOwnDomOptionsBean> getTOwnDomOptions() {
        return tOwnDomOptions;
    }

    public List<TOwnDomOptionPicturesBean> getTOwnDomOptionPictures() {
        return tOwnDomOptionPictures;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getAnalysis() {
        return analysis;
    }

    public boolean isShowView() {
        return showView;
    }

    public void setShowView(boolean showView) {
        this.showView = showView;
    }

    /**
     * 选项：选项字母和内容
     */
    public static class TOwnDomOptionsBean {
        /**
         * This letter is the value that a picture's location is matched against to find that
         * option's pictures.
         */
        private String optionName;
        private String optionContent;

        public String getOptionName() {
            return optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }
    }

    /**
     * 图片：location 为 "project" 是题干图片，为选项字母时是该选项的图片
     */
    public static class TOwnDomOptionPicturesBean {
        /**
         * Compare against "project" for question pictures, or against an option's optionName for
         * that option's own pictures.
         */
        private String location;
        private String url;

        public String getLocation() {
            return location;
        }

        public String getUrl() {
            return url;
        }
    }
}
