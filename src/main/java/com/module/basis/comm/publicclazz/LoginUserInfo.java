/*
 * Plain data holder for a logged-in user whose public fields are filled directly, plus helpers
 * derived from them. computePersonalInfoProgress turns the cover, avatar, signature, hometown and
 * birthday fields into a score. getGenderStr and getDisplayRoleInfo map the coded gender and role
 * strings to display text. isBannedWord checks the current time against muteSpan, using
 * formatDateStamp to parse each end.
 */
package com.module.basis.comm.publicclazz;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @目 的：登陆用户信息
 */

@SuppressWarnings("all")
public class LoginUserInfo  {

    public String    id;             // 	用户ID
    public String academyShortName;  //用户学院简称
    public String    name;           //	姓名
    public String    orgFullName;    //	机构全称
    public String    academy;        //	学院
    public String    grade;          //	    年级
    public String    major;          //	    专业名称
    public String    departShortName; //用户职能部门简称
    public String    alias;          //	昵称
    public String    signature;      //	个性签名
    public String    gender;         //	性别MALE男，FEMALE女
    public String    img;            //	    头像的链接地址
    public String    telePhone;      //	电话号码
    public String    mobilePhone;    //	手机号码
    public String    email;          //	电子邮箱
    public String    birthday;       //	出生日期
    public String    classId;        //	班级ID
    public String    tenant;         // 机构
    public String    userRole;       // 用户身份，如STUDENT学生用户TEACHER教师用户
    public String    depart;         //  老师角色信息  所属部门
    public String    job;            // 工作职务
    public String    backgroundImg;  // 个人中心背景图，多张以逗号分隔
    public String    hometown;       // 家乡
    public int isAnonymous;  // 是否匿名0否1是
    public String    collegeId;    //	学院ID
    public String    studentNo;    //	用户学号
    public String    academyId;    //	用户学院ID
    public String    majorId;      //	用户专业ID
    public String    collegeName; //	学院名称
    public int      fansCount;
    public boolean  isFocused;//我是否已经关注该用户
    public String    degree;                // 学历  学生：大一    教师：本科
    public int       rewardUserNum;         //打赏人数
    public String    officeAddr;            // 办公地点
    public String    departId;              // 所在部门 id
    public String    userSrcType;           // 用户来源类型
    public String    userLevel;             // 用户信誉等级名称
    public String    userLevelId;           // 用户等级id
    public boolean   isTodayReward;         //当天是否打赏
    public boolean isGetNewbieTaskBadge;   //  新手任务 是否领取了小黄车
    public List<UserTag> tags;
    public String muteSpan;// 禁言时间段 2015-09-01 00:00:00|2015-12-01 00:00:00

    public String isHasCircle;//是否有圈子
    public String  tenantShortName;

    /**
     * 计算个人资料填充进度数值
     *
     * @return 填充进度 [0,100]
     */
    public int computePersonalInfoProgress() {
        //个人进度标准
        //1、封面图10分-40分，无图10分，1张20分，2张30分，3张及以上40分
        //2、头像30分
        //3、签名10分
        //4、故乡10分
        //5、生日10分

        List<String> backGrounds = new ArrayList<>();
        // Splitting on commas drops trailing empty pieces but keeps leading or inner ones, so
        // "a,,b" counts three covers; null or empty text counts zero.
        if (!TextUtils.isEmpty(backgroundImg)) {
            if (backgroundImg.contains(",")) {
                String[] imgs = backgroundImg.split(",");
                if (imgs != null) {
                    for (int i = 0; i < imgs.length; i++) {
                        backGrounds.add(imgs[i]);
                    }
                }
            } else {
                backGrounds.add(backgroundImg);
            }
        }
        int progress = 0;
        int backGroundCount = backGrounds.size();
        // Covers add 10 for none, 20 for one, 30 for two and 40 for three or more, and the other
        // four fields add at most 60, so the result lies between 10 and 100. Example:
        // "x.jpg,y.jpg" with an avatar and a birthday gives 30+30+10 = 70.
        switch (backGroundCount) {
            case 0:
                progress += 10;
                break;
            case 1:
                progress += 20;
                break;
            case 2:
                progress += 30;
                break;
            default:
                progress += 40;
                break;
        }
        if (!TextUtils.isEmpty(img)) {
            progress += 30;
        }
        if (!TextUtils.isEmpty(signature)) {
            progress += 10;
        }
        if (!TextUtils.isEmpty(hometown)) {
            progress += 10;
        }
        if (!TextUtils.isEmpty(birthday)) {
            progress += 10;
        }
        return progress;
    }

    /**
     * Matching is case-sensitive, so lower-case codes, null and any other value fall through to
     * the private label.
     */
    public String getGenderStr() {
        if ("MALE".equals(gender)) {
            return "男";
        } else if ("FEMALE".equals(gender)) {
            return "女";
        } else {
            return "保密";
        }
    }

    /**
     * 获取角色信息
     *
     * @return role
     */
    public String getDisplayRoleInfo() {
        // The tenant fallback is returned unchecked, so the result can still be null or empty; a
        // null or unknown role gets the fixed label.
        if ("STUDENT".equals(userRole)) {
            if (TextUtils.isEmpty(academy)) {
                return tenant;
            }
            return academy;
        } else if ("TEACHER".equals(userRole)) {
            if (TextUtils.isEmpty(depart)) {
                return tenant;
            }
            return depart;
        } else {
            return "校园号";
        }
    }

    /**
     * 禁言判断
     * 1，当前时间大于起始时间
     * 2，小于结束时间
     *
     * @return 是否禁言
     */
    public boolean isBannedWord() {
        if (!TextUtils.isEmpty(muteSpan)) {
            if (muteSpan.contains("|")) {
                // The -1 limit keeps an empty tail, so a text ending with "|" has an end that fails
                // to parse and no ban applies.
                String[] span = muteSpan.split("\\|", -1);
                // A side that fails to parse becomes 0: a bad start leaves only the end to decide,
                // and a bad end means no ban. Pieces after the second "|" are ignored.
                long beginSpanStamp = formatDateStamp(span[0]);
                long endSpanStamp = formatDateStamp(span[1]);
                long nowStamp = System.currentTimeMillis();
                // Both bounds are exclusive, so at exactly the start or end instant there is no
                // ban. With "2015-09-01 00:00:00|2015-12-01 00:00:00", a time in October is
                // banned.
                if (nowStamp > beginSpanStamp && nowStamp < endSpanStamp) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解析出时间
     *
     * @param date time
     * @return time stamp
     */
    public long formatDateStamp(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat holds mutable state
            // and is not thread-safe. It parses in the device's default time zone and is lenient,
            // so out-of-range fields roll over.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = simpleDateFormat.parse(date);
            return dateTime.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including null input, ends here and yields 0, the epoch.
        return 0;
    }
}
