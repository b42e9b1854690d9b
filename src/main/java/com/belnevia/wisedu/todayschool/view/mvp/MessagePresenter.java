/*
 * Implements the message presenter. Each remote call goes through RetrofitManage, is moved to the
 * default schedulers by TransformUtils, and handles its single response in onNext. System messages
 * are fetched incrementally, using two shared-preference values: a first-load flag and the newest
 * item's time. The message list itself is cached as a fastjson string and capped at 200 items when
 * it is read back. The four association lookups differ only in endpoint and in which list they
 * test for emptiness, and each ends in setHasAssociateClass.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.time.DateUtil;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.ixsalio.http.model.AssociateClassBean;
import com.ixsalio.http.model.GourpListBean;
import com.ixsalio.http.model.StuTeacherBean;
import com.ixsalio.http.model.SystemMessageBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    /**
     * Stores the view in mBaseView, inherited from BasePresenter; every subscriber callback below
     * reports to it.
     */
    public MessagePresenter(@NonNull MessageContract.View view) {
        mBaseView = view;
    }

    /**
     * 获取系统消息，非首次加载时只请求上次第一条消息时间之后的消息
     */
    @Override
    public void getSystemMessage() {
        // The user id is read from preferences with a null default and passed to the request
        // unchanged.
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // The flag defaults to true, so a fresh install or a cleared cache requests the full
        // message list with a null time.
        boolean isFistLoad = CacheFactory.loadSpCache(WiseduConstants.AppCache.IS_FIRST_LOAD, boolean.class, true);
        String time = null;
        if (isFistLoad) {
            time = null;
        } else {
            // The cutoff saved by the previous successful response, or 0L if none was ever stored;
            // DateUtil.formateNYRSFM turns it into the string form sent with the request.
            long timestap = CacheFactory.loadSpCache(WiseduConstants.AppCache.FIRST_ITEM_TIME, long.class, 0L);
            time = DateUtil.formateNYRSFM(timestap);
        }
        RetrofitManage.getInstance()
                .getSystemMessages(userId, time)
                .compose(TransformUtils.<SystemMessageBean>defaultSchedulers())
                .subscribe(new Subscriber<SystemMessageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: the view gets no callback and neither cache
                        // value changes, so the next call repeats the same request.
                        LogUtil.e("e:" + e.toString());
                    }

                    @Override
                    public void onNext(SystemMessageBean systemMessageBean) {
                        List<SystemMessageBean.DataBean> sysMessList = systemMessageBean.getData();
                        // The view receives only the messages returned by this request; nothing
                        // here merges them with the cached list.
                        mBaseView.showSystemMessage(sysMessList);
                        // After the first successful response, every later call sends a time and
                        // becomes an incremental request.
                        CacheFactory.refresSpCache(WiseduConstants.AppCache.IS_FIRST_LOAD, boolean.class, false);
                        // Stores the first item's create time as the cutoff for the next
                        // incremental request, which assumes the list is newest-first; an
                        // empty list keeps the previous cutoff.
                        if (!sysMessList.isEmpty()) {
                            CacheFactory.refresSpCache(WiseduConstants.AppCache.FIRST_ITEM_TIME, long.class, sysMessList.get(0).getCreateTime());
                        }
                    }
                });
    }

    @Override
    public void cacheSystemMessage(List<SystemMessageBean.DataBean> sysMessList) {
        // An empty list hides the message area and leaves the stored cache as it was, so an empty
        // list never overwrites cached messages.
        if (sysMessList.size() == 0) {
            mBaseView.hideSystemMessage();
        } else {
            // The whole list is serialized with fastjson and replaces the previous cached string.
            CacheFactory.refresSpCache(WiseduConstants.AppCache.SYSTEM_MESSAGE, String.class, JSON.toJSONString(sysMessList));
        }
    }

    @Override
    public List<SystemMessageBean.DataBean> getCacheSystemMessage() {
        // A null default separates "never cached" from a stored value.
        String cacheMessage = CacheFactory.loadSpCache(WiseduConstants.AppCache.SYSTEM_MESSAGE, String.class, null);
        if (cacheMessage != null) {
            List<SystemMessageBean.DataBean> systemMsgList = JSON.parseArray(cacheMessage, SystemMessageBean.DataBean.class);
            // 缓存最多保留 200 条消息
            if (systemMsgList.size() >= 200) {
                systemMsgList = systemMsgList.subList(0, 200);
                CacheFactory.refresSpCache(WiseduConstants.AppCache.SYSTEM_MESSAGE, String.class, JSON.toJSONString(systemMsgList));
            }
            return systemMsgList;
        }
        // With no cache, a new empty list is returned instead of null, so callers can use size()
        // directly.
        List<SystemMessageBean.DataBean> objects = new ArrayList<>();
        return objects;
    }

    /**
     * 获取教师我的-关联成员
     *
     * @param userId
     */
    @Override
    public void getAssociateMember(String classId, String userId, String stuId) {
        // Asks for the students and teachers linked to the class. False is reported only when both
        // lists are empty; for example, 0 students and 2 teachers gives true.
        RetrofitManage.getInstance().getStuTeacherList(classId, userId, stuId)
                .compose(TransformUtils.<StuTeacherBean>defaultSchedulers())
                .subscribe(new Subscriber<StuTeacherBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors here and in the other association lookups are ignored, so the view
                    // receives no call at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(StuTeacherBean bean) {
                        List<StuTeacherBean.DataBean.StudentListBean> studentList = bean.getData().getStudentList();
                        List<StuTeacherBean.DataBean.TeachListBean> teachList = bean.getData().getTeachList();
                        if(studentList.size()<=0&&teachList.size()<=0){
                            mBaseView.setHasAssociateClass(false);
                        }else{
                            mBaseView.setHasAssociateClass(true);
                        }
                    }
                });
    }

    /**
     * 学生获取关联班级
     *
     * @param userId
     * @param schId
     */
    @Override
    public void getStuAssociateClass(String userId, int schId) {
        // The request sends the constant 999 as its second argument. Any rows in the response mean
        // the student has an associated class.
        RetrofitManage.getInstance().getStuGroupList(userId, 999)
                .compose(TransformUtils.<GourpListBean>defaultSchedulers())
                .subscribe(new Subscriber<GourpListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GourpListBean stuGroupListBean) {
                        if (stuGroupListBean.getRows().size()>0) {
                            mBaseView.setHasAssociateClass(true);
                        } else {
                            mBaseView.setHasAssociateClass(false);
                        }
                    }
                });
    }

    /**
     * 获取关联群组列表
     *
     * @param userId
     * @param userType
     * @param schId
     * @param page
     * @param rows
     */
    @Override
    public void getGroupList(String userId, String userType, String stuId, int schId, int page, int rows) {
        // All paging arguments are passed through, and only the returned page's rows are checked.
        // With page 2 and an empty result the view is told false, whatever page 1 held.
        RetrofitManage.getInstance().getGroupList(userId, userType, stuId, schId, page, rows)
                .compose(TransformUtils.<GourpListBean>defaultSchedulers())
                .subscribe(new Subscriber<GourpListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GourpListBean gourpListBean) {
                        if (gourpListBean.getRows().size()>0) {
                            mBaseView.setHasAssociateClass(true);
                        } else {
                            mBaseView.setHasAssociateClass(false);
                        }
                    }
                });
    }

    /**
     * 获取已经关联班级
     *
     * @param userId
     */
    @Override
    public void getAssociateClass(String userId) {
        RetrofitManage.getInstance().getAssociateClass(userId)
                .compose(TransformUtils.<AssociateClassBean>defaultSchedulers())
                .subscribe(new Subscriber<AssociateClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AssociateClassBean associateClassBean) {
                        // Unlike the group lookups, this one tests the size of the data list.
                        if(associateClassBean.getData().size()>0){
                            mBaseView.setHasAssociateClass(true);
                        }else{
                            mBaseView.setHasAssociateClass(false);
                        }
                    }
                });
    }
}
