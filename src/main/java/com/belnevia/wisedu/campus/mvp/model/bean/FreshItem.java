/*
 * Carries the data of one post-style item (author, text, images, counts, reward and question
 * flags, plus per-row display flags) and moves it between Android components as a Parcelable. The
 * parcel constructor and writeToParcel form one contract: they read and write the same fields in
 * the same fixed order, with booleans stored as single bytes. The getters add a little logic:
 * looking up an @-mentioned user by name, deciding whether the item is a CONSULT reference, and
 * formatting the reward coin count for display.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belnevia.wisedu.plus.model.AtPeople;
import com.belnevia.wisedu.plus.model.UserComplete;
import com.belnevia.wisedu.user.bean.PosterCard;
import com.belnevia.wisedu.user.bean.ReplyBean;
import com.belnevia.wisedu.user.bean.TopicBean;
import com.belnevia.wisedu.user.bean.WelfareAgencyInfo;

import java.util.List;

/**
 * Most fields are public and also have getters and setters, so callers may use either; both touch
 * the same storage.
 */
public class FreshItem implements Parcelable {
    public int publishState;//发布的状态：0成功，1发送中，-1失败；当没有状态（即CMS推荐）时，默认为0
    public String freshId;
    public UserComplete user;
    public boolean isCollect;
    public String content;
    public List<Emotion> emotions;
    public String circleId;
    public String circleName;
    public String imgUrls;
    public String freshStructType;
    public FreshCustomRes customRes;
    public String publishTime;
    public int commentNum;
    public int likeNum;
    public List<LikeUser> likeUsers;
    public boolean isLike;
    public boolean isTop;
    public boolean isHomePageTop;
    public boolean isFocused;
    public long timeValue;//时间毫秒数
    private PosterCard posterCard;
    /**
     * Starts false on every new instance and is carried through the parcel, so a rebuilt copy
     * keeps whatever value the sender had.
     */
    public boolean isLocalImageFlag = false;
    private ReplyBean replyBean;
    private TopicBean topicBean;//话题
    private WelfareAgencyInfo welfareAgencyInfo;//公益组织
    public String taskId;
    public int readNum;//浏览数

    public String year;
    public String month;
    public String day;
    /**
     * Defaults to true only for objects built with the no-arg constructor; the parcel constructor
     * overwrites it with the sent value.
     */
    private boolean isFirst = true;//是否是第一个,因为热点头条 部分状态有一个置顶状态,所以需要这个参数
    public boolean isShowDate;
    public boolean isShowYear;
    public boolean isShowToday;
    public boolean isShowYerstoday;
    private String circleAdminUsers;//圈子管理员userId,多个userId用","分开
    private int type;
    private String isDelete;//校方发的牛人说是否删除(媒资互通)
    private String smallVideoUrl;//秒拍id
    private List<AtPeople> atUsers;
    public FreshResource reference;
    //积分相关start
    public List<RewardUser> rewardUsers;
    public int rewardNum;
    private boolean isLiking;
    private boolean isRewarding;
    private int rewardCoin;
    //end ============================= 分割线 =============================
    //问答相关
    private boolean isSetBestQuestion;//是否被设置为最佳提问
    private boolean isConsultVideo;
    private boolean isFirstItem;
    private String sharePermit;

    /**
     * Leaves every field at its default: publishState 0, isFirst true, isLocalImageFlag false, and
     * all other references null, numbers 0 and booleans false.
     */
    public FreshItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method
     * must go into the same position in the other, or every later value is read from the wrong
     * slot. A nonzero byte becomes true.
     */
    protected FreshItem(Parcel in) {
        publishState = in.readInt();
        freshId = in.readString();
        isCollect = in.readByte() != 0;
        content = in.readString();
        circleId = in.readString();
        circleName = in.readString();
        imgUrls = in.readString();
        freshStructType = in.readString();
        // Uses FreshCustomRes's class loader so the nested Parcelable type can be resolved while
        // unparcelling.
        customRes = in.readParcelable(FreshCustomRes.class.getClassLoader());
        publishTime = in.readString();
        commentNum = in.readInt();
        likeNum = in.readInt();
        isLike = in.readByte() != 0;
        isTop = in.readByte() != 0;
        isHomePageTop = in.readByte() != 0;
        isFocused = in.readByte() != 0;
        timeValue = in.readLong();
        isLocalImageFlag = in.readByte() != 0;
        taskId = in.readString();
        readNum = in.readInt();
        year = in.readString();
        month = in.readString();
        day = in.readString();
        isShowDate = in.readByte() != 0;
        isShowYear = in.readByte() != 0;
        isShowToday = in.readByte() != 0;
        isShowYerstoday = in.readByte() != 0;
        circleAdminUsers = in.readString();
        type = in.readInt();
        isDelete = in.readString();
        smallVideoUrl = in.readString();
        // Pairs with writeTypedList; Android's Parcel writes a null list as a -1 length, and
        // createTypedArrayList turns that back into null instead of an empty list.
        atUsers = in.createTypedArrayList(AtPeople.CREATOR);
        rewardUsers = in.createTypedArrayList(RewardUser.CREATOR);
        // isMore, isFirst and isReward are declared further down the class, but their place in the
        // stream is set here and in writeToParcel, not by declaration order.
        isMore = in.readByte() != 0;
        isFirst = in.readByte() != 0;
        isReward = in.readByte() != 0;
        rewardNum = in.readInt();
        isLiking = in.readByte() != 0;
        isRewarding = in.readByte() != 0;
        rewardCoin = in.readInt();

        // The question-related flags and sharePermit are the last values in the stream and must
        // stay in step with the tail of writeToParcel.
        isSetBestQuestion = in.readByte() != 0;
        isConsultVideo = in.readByte() != 0;
        isFirstItem = in.readByte() != 0;
        sharePermit = in.readString();
    }

    /**
     * Public reward flag; it travels in the parcel between isFirst and rewardNum.
     */
    public boolean isReward;
    /**
     * Android calls this to rebuild items from a Parcel; newArray only allocates an array of the
     * requested size with null entries.
     */
    public static final Creator<FreshItem> CREATOR = new Creator<FreshItem>() {
        @Override
        public FreshItem createFromParcel(Parcel in) {
            return new FreshItem(in);
        }

        @Override
        public FreshItem[] newArray(int size) {
            return new FreshItem[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(publishState);
        dest.writeString(freshId);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeString(content);
        dest.writeString(circleId);
        dest.writeString(circleName);
        dest.writeString(imgUrls);
        dest.writeString(freshStructType);
        dest.writeParcelable(customRes, flags);
        dest.writeString(publishTime);
        dest.writeInt(commentNum);
        dest.writeInt(likeNum);
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isHomePageTop ? 1 : 0));
        dest.writeByte((byte) (isFocused ? 1 : 0));
        dest.writeLong(timeValue);
        dest.writeByte((byte) (isLocalImageFlag ? 1 : 0));
        dest.writeString(taskId);
        dest.writeInt(readNum);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeByte((byte) (isShowDate ? 1 : 0));
        dest.writeByte((byte) (isShowYear ? 1 : 0));
        dest.writeByte((byte) (isShowToday ? 1 : 0));
        dest.writeByte((byte) (isShowYerstoday ? 1 : 0));
        dest.writeString(circleAdminUsers);
        dest.writeInt(type);
        dest.writeString(isDelete);
        dest.writeString(smallVideoUrl);
        dest.writeTypedList(atUsers);
        dest.writeTypedList(rewardUsers);
        dest.writeByte((byte) (isMore ? 1 : 0));
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeByte((byte) (isReward ? 1 : 0));
        dest.writeInt(rewardNum);
        dest.writeByte((byte) (isLiking ? 1 : 0));
        dest.writeByte((byte) (isRewarding ? 1 : 0));
        dest.writeInt(rewardCoin);
        dest.writeByte((byte) (isSetBestQuestion ? 1 : 0));
        dest.writeByte((byte) (isConsultVideo ? 1 : 0));
        dest.writeByte((byte) (isFirstItem ? 1 : 0));
        dest.writeString(sharePermit);
    }

    public String getSmallVideoUrl() {
        return smallVideoUrl;
    }

    public void setSmallVideoUrl(String smallVideoUrl) {
        this.smallVideoUrl = smallVideoUrl;
    }

    public List<AtPeople> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtPeople> atUsers) {
        this.atUsers = atUsers;
    }

    /**
     * 通过@的名字 获取对象
     */
    public AtPeople getAtPeopleByName(String name) {
        if (!TextUtils.isEmpty(name) && atUsers != null && atUsers.size() > 0) {
            for (AtPeople atPeople : atUsers) {
                // Both sides are trimmed and compared case-insensitively, so " Tom " matches
                // "tom".
                if (name.trim().equalsIgnoreCase(atPeople.getUserName().trim())) {
                    return atPeople;
                }
            }
        }
        return null;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getFreshId() {
        return freshId;
    }

    public void setFreshId(String freshId) {
        this.freshId = freshId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getFreshStructType() {
        return freshStructType;
    }

    public void setFreshStructType(String freshStructType) {
        this.freshStructType = freshStructType;
    }

    public FreshResource getReference() {
        return reference;
    }

    public void setReference(FreshResource reference) {
        this.reference = reference;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    public void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions;
    }

    public UserComplete getUser() {
        return user;
    }

    public void setUser(UserComplete user) {
        this.user = user;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public long getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(long timeValue) {
        this.timeValue = timeValue;
    }

    public FreshCustomRes getCustomRes() {
        return customRes;
    }

    public void setCustomRes(FreshCustomRes customRes) {
        this.customRes = customRes;
    }

    public String getCircleAdminUsers() {
        return circleAdminUsers;
    }

    public void setCircleAdminUsers(String circleAdminUsers) {
        this.circleAdminUsers = circleAdminUsers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(ReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    public TopicBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public boolean isInformation() {
        // True only for a REFER item whose reference is non-null and has resourceType CONSULT; any
        // other struct type, or a missing reference, gives false.
        return ("REFER".equals(freshStructType) && reference != null && "CONSULT".equals(reference.resourceType));
    }

    /**
     * Parcelled between rewardUsers and isFirst, even though it is declared here.
     */
    private boolean isMore; // 是否点击更多 暂时只针对问答

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLiking() {
        return isLiking;
    }

    public void setLiking(boolean liking) {
        isLiking = liking;
    }

    public boolean isRewarding() {
        return isRewarding;
    }

    public void setRewarding(boolean rewarding) {
        isRewarding = rewarding;
    }

    /**
     * Formats rewardCoin for display: values up to 999 are printed as they are (0 gives "0"), and
     * larger values become whole thousands with a "K" suffix, capped at 99K.
     */
    public String getTodayCoin() {
        String rewardCoinString = "";
        if (rewardCoin <= 999) {
            rewardCoinString = String.valueOf(rewardCoin);
        } else if (rewardCoin > 999) {
            // Integer division truncates: 1999 gives 1 and therefore "1K", and 150000 gives 150,
            // which the cap below turns into "99K".
            int coin = rewardCoin / 1000;
            if (coin > 99) //超过99显示99K
                coin = 99;
            rewardCoinString = coin + "K";
        }
        return rewardCoinString;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }


    /**
     * Derived only from rewardCoin; any positive amount counts as true, while zero or a negative
     * value counts as false.
     */
    public boolean isAskedToday() {
        return rewardCoin > 0;
    }

    public boolean isSetBestQuestion() {
        return isSetBestQuestion;
    }

    public void setSetBestQuestion(boolean setBestQuestion) {
        isSetBestQuestion = setBestQuestion;
    }

    public boolean isConsultVideo() {
        return isConsultVideo;
    }

    public void setConsultVideo(boolean consultVideo) {
        isConsultVideo = consultVideo;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public PosterCard getPosterCard() {
        return posterCard;
    }

    public void setPosterCard(PosterCard posterCard) {
        this.posterCard = posterCard;
    }

    public String getSharePermit() {
        return sharePermit;
    }

    public void setSharePermit(String sharePermit) {
        this.sharePermit = sharePermit;
    }


    public WelfareAgencyInfo getWelfareAgencyBean() {
        return welfareAgencyInfo;
    }

    public void setWelfareAgencyBean(WelfareAgencyInfo welfareAgencyInfo) {
        this.welfareAgencyInfo = welfareAgencyInfo;
    }

}
