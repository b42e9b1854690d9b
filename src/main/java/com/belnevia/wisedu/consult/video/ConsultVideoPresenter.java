package com.belnevia.wisedu.consult.video;

import com.belnevia.wisedu.plus.base.BasePresente;

/**
 * getConsultVideoList has an empty body here, so showConsultVideoList is never called from this
 * class.
 */
public class ConsultVideoPresenter extends BasePresente<ConsultVideoContract.View> implements ConsultVideoContract.Presenter {

    /**
     * Sets the view directly, so attachView need not be called before use.
     */
    public ConsultVideoPresenter(ConsultVideoContract.View baseView) {
        mBaseView = baseView;
    }

    @Override
    public void getConsultVideoList(String freshID) {

    }
}
