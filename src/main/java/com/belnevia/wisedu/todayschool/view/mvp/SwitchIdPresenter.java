/*
 * Fetches the user's identities through RetrofitManage on the default schedulers and passes
 * datas.list from the single response to the view. Errors are dropped without logging or any view
 * callback.
 */
package com.belnevia.wisedu.todayschool.view.mvp;

import androidx.annotation.NonNull;

import com.module.basis.util.log.LogUtil;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.ixsalio.http.model.IdentityBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import rx.Subscriber;

public class SwitchIdPresenter extends BasePresenter<SwitchIdContract.View> implements SwitchIdContract.Presenter {

    public SwitchIdPresenter(@NonNull SwitchIdContract.View view) {
        mBaseView = view;
    }

    @Override
    public void getIdentityList() {
        RetrofitManage.getInstance().getUserIdentityList()
                .compose(TransformUtils.<IdentityBean>defaultSchedulers())
                .subscribe(new Subscriber<IdentityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure nothing is logged and the view receives no call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IdentityBean identityBean) {

                        // The list is extracted and its size logged before the view check, so
                        // logging runs even when mBaseView is null.
                        List<IdentityBean.DatasBean.ListBean> list = identityBean.getDatas().getList();
                        LogUtil.e("IdentityBean:"+identityBean.getDatas().getList().size());
                        if (mBaseView != null) {
                            // The list goes to the view as returned, without filtering or caching.
                            mBaseView.showIdentityList(list);
                        }
                    }
                });
    }
}
