/*
 * Records a general click by its area label under the clickArea property. The class bundles a
 * large set of label constants for many screens. The constructor takes any string, so these
 * constants are agreed values rather than an enforced list.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleClickEventProperty implements ShenCeEventProperty {

    private String clickArea;

    public SimpleClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    /**
     * Each constant is sent verbatim as clickArea, so two constants with equal text could not be
     * told apart in reports; keep new labels unique.
     */
    public static final String FORGET_PASSWORD = "忘记密码";
    public static final String CONCEAL_PRINT = "对某人隐藏足迹";
    public static final String CANCEL_CONCEAL_PRINT = "取消对某人隐藏足迹";
    public static final String COLLECT_JOB = "收藏职位";
    public static final String SEND_RESUME = "投递简历";
    public static final String JOB_SEARCH = "职位搜索";
    public static final String LOOK_AROUND = "随便看看";
    public static final String JOB_TEST = "职场测评";
    public static final String CONTACT = "通讯录";
    public static final String BUILD_IN_MESSAGE = "点击站内信";
    public static final String MY_JOB = "我的工作";
    public static final String MY_RESUME = "我的简历";
    public static final String CLOSE_PERFECT_USER_INFO = "关闭完善资料";
    public static final String PRAISE_TODAY_ANSWER = "点赞今日问回答";
    public static final String RED_LIST_SECRET = "红人榜小秘密";
    public static final String NOTICE = "消息通知";
    public static final String SHARE_INFO = "分享资讯";
    public static final String MORE_APP = "更多服务入口";
    public static final String HOME_PAGE_COURSE = "首页课表";
    public static final String HOME_PAGE_QUICK_ENTER = "首页快捷入口";
    public static final String MODIFY_JOB_INTENTION = "修改求职意向";
    public static final String VIEW_BUILD_IN_MESSAGE_DETAIL = "查看站内信详情";
    /**
     * Labels may mix Chinese text with Latin words, as here; the value is passed through without
     * any normalisation.
     */
    public static final String JOB_INTENTION_BANNER = "求职意向banner";

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // A null clickArea leaves the key out and returns an empty object.
                jsonObject.put("clickArea", clickArea);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
