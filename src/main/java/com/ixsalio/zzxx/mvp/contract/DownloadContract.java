/*
 * Declares an empty view and presenter pair for downloads, with no callbacks or requests.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

public interface DownloadContract {

    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
