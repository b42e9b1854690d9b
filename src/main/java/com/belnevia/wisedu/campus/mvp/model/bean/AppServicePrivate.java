/*
 * Holds the attributes of one app service entry: names and icons, open, online and recommendation
 * times, access settings and entry URLs.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class AppServicePrivate {
    /**
     * Yes/no attributes are spread across types: isHot, isOpening, isPcCard, isMaintaining and
     * isFavorite are strings, isNew and isRecommend are ints, and hasPermission is a boolean.
     */
    private String isHot;
    private String isOpening;
    private String isPcCard; //是否是PC 卡片
    private int isNew;
    private int status;//启用状态，对应数值为1
    private String categoryName;
    /**
     * Times such as onlineTime and openBeginTime are kept as unparsed strings.
     */
    private String onlineTime;
    private String isMaintaining;
    private String appShortName;
    private String openEndTime;
    private String favoriteCount;
    private String middleIcon;
    private int viewAuth;
    private int isRecommend;
    private int hasHelpNotes;
    private String iconUrl;
    private boolean hasPermission;
    private String openUrl;
    private String pinyingFirstChar;
    private String version;
    private String recommendOpTime;
    private String unviewableDescription;
    private String offlineTime;
    private String recommendBeginTime;
    private String openBeginTime;
    private int helpNotesViewAuth;
    private String vendorName;
    private String updateTime;
    private String categoryId;
    private String isFavorite;
    private String recommendEndTime;
    private String accessAuth;
    private String authUrl;
    private String deployPrefix;
    private int serviceType;
    private String domainId;
    private String appId; //针对外部应用，对应的是APP_ILE表的ID;针对内部应用，对应的是对外提供应用服务实现类的全限定名
    private String appKey;
    private String entranceUrl;//外部应用URL
    private String installUrl;//外部应用安装URL
    private String domainName; //域名
    private String name;
}
