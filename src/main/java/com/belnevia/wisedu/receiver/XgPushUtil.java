/*
 * Routes a tapped push to a screen, using the push's type name and the cached user type. A
 * homework or leave push opens a web page for the teacher or parent client. A graded-reading push
 * opens a section of the home screen. Any other push with a jump URL opens that URL, prefixed with
 * the base address when it is relative. EventBus is signalled on every call before any of these
 * checks.
 */
package com.belnevia.wisedu.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.event.PublishHomeworkEvent;
import com.belnevia.wisedu.user.utils.Goto;
import com.ixsalio.http.model.XgPushBean;

import org.greenrobot.eventbus.EventBus;

public class XgPushUtil {


    public static void jumpFromNotification(Context mContext, XgPushBean xgPushBean) {
        // Posted before the null check, so even a null bean triggers the homework refresh event.
        EventBus.getDefault().post(new PublishHomeworkEvent(true));
        // Per the branch comments, "T" is teacher and "P" is parent. Any other or missing user
        // type makes the homework and leave branches do nothing.
        String name = CacheFactory.loadSpCache("user_type", String.class, null);
        if (xgPushBean != null) {
            String typeName = xgPushBean.getTypeName();
            String jumpUrl = xgPushBean.getJumpUrl();
            // Type names are checked in a fixed order: homework, leave, graded reading. The jump
            // URL is used only when none of them match.
            if (!TextUtils.isEmpty(typeName) && typeName.equals("作业")) {
                if ("T".equals(name)) {
                    //教师端
                    Goto.gotoAppService(mContext, "http://www.campus-web.example/task/client/my_class.html");
                } else if ("P".equals(name)) {
                    //家长端
                    Goto.gotoAppService(mContext, "http://www.campus-web.example/task/parental_client/parental_list.html");
                }
            } else if (!TextUtils.isEmpty(typeName) && typeName.equals("请假")) {

                if ("T".equals(name)) {
                    //教师端请假
                    Goto.gotoAppService(mContext, "http://www.campus-web.example/leave-webview/teacher_leave_list.html");
                } else if ("P".equals(name)) {
                    //家长端请假
                    String studentId = CacheFactory.loadSpCache("student_id", String.class, null);
                    // A missing school id defaults to 999, and a missing student id appears as
                    // "null" in the URL. For example, student "s1" with school 12 gives
                    // "...student_leave_list.html?studentId=s1&schId=12".
                    int 	schId = CacheFactory.loadSpCache("school_id", int.class, 999);
                    Goto.gotoAppService(mContext, "http://www.campus-web.example/leave-webview/student_leave_list.html?studentId="+studentId+"&schId="+schId);
                }

            } else if (!TextUtils.isEmpty(typeName) && typeName.equals("分级荐读")) {
                // Opens the home activity on the graded-reading entry instead of a web page.
                Goto.gotoHomeActivity(mContext, "分级荐读");
            } else if (!TextUtils.isEmpty(jumpUrl)&&jumpUrl.trim().length()!=0) {


                // Also matches "https". An untrimmed URL with leading spaces fails this test and
                // gets the base prefix; a whitespace-only URL was already skipped.
                if (jumpUrl .startsWith("http")){
                    //处于http开头的不需要拼接
                    Goto.gotoAppService(mContext, jumpUrl);
                }else {
                    Goto.gotoAppService(mContext, "http://www.campus-web.example/"+jumpUrl);
                }

            }
        }

    }










}
