/*
 * Pairs the view and presenter for news items: the presenter takes a pin request or a news id, and
 * the view receives the pin result text or the detail bean together with an error message.
 */
package com.belnevia.wisedu.user.classmate;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.ConsultDetailBean;

import java.util.Map;

public interface FreshContract {

    interface View extends IBaseView {
        public void showTopResult(String resultStr); //置顶结果
        public void showFreshDetail(ConsultDetailBean consultDetailBean, String errorMsg); //新闻详情
    }


    interface Presenter extends IBasePresenter<FreshContract.View> {
        public void topFresh(Map<String, Object> params); //置顶

        public void getFreshDetail(String newsId); //获得某个新闻
    }

}
