/*
 * Declares an empty view and presenter pair for a catalogue screen, with no callbacks or requests.
 */
package com.ixsalio.zzxx.mvp.contract;

import com.ixsalio.http.mvp.IBaseView;

public interface CatalogueFragmentContract {

    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
