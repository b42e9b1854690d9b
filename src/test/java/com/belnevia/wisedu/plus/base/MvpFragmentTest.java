/*
 * Tests MvpFragment's request delivery and its delayed no-network warning, using the settings
 * screen opened by openSettings as the host. Each test takes the fragment in the container,
 * changes its lifecycle, and then checks either that a request is still delivered or that a
 * pending warning does no harm.
 */
package com.belnevia.wisedu.plus.base;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.base.BaseResponse;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static com.belnevia.wisedu.campus.manager.LoginSupport.openSettings;
import static com.module.basis.BasisTestSupport.await;
import static com.module.basis.BasisTestSupport.run;
import static org.robolectric.Shadows.shadowOf;

/** The base fragment's requests and network warning, through the settings screen that builds on it. */
@RunWith(RobolectricTestRunner.class)
public class MvpFragmentTest extends WithBackend {

    /** Makes a request through the fragment that answers data; what it delivers goes to got. */
    private static void request(MvpFragment fragment, String data, List<String> got) {
        BaseResponse<String> answer = new BaseResponse<>();
        // The answer is a ready response with code 1 wrapping data, emitted at once by
        // Observable.just, so no network call is made.
        answer.setCode(1);
        answer.setDatas(data);
        fragment.makeRequest(Observable.just(answer), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // Only onSuccess is overridden, so nothing else the observer receives adds to got.
                got.add(s);
            }
        });
    }

    @Test
    public void requestAfterTheViewIsMadeAgainIsDelivered() throws Exception {
        ContainerActivity settings = openSettings();
        MvpFragment fragment = (MvpFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> got = new ArrayList<>();
        request(fragment, "before", got);
        // Detaching and reattaching destroys and rebuilds the fragment's view while keeping the
        // same fragment instance.
        settings.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        settings.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        request(fragment, "after", got);
        // Only "after" is awaited: the point is delivery once the view exists again.
        await(() -> got.contains("after"));
    }

    @Test
    public void networkWarningDueAfterTheFragmentIsRemovedDoesNotCrash() throws Exception {
        ContainerActivity settings = openSettings();
        MvpFragment fragment = (MvpFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, checkNetworkDelay has a warning to schedule.
        shadowOf(cm).setActiveNetworkInfo(null);
        fragment.checkNetworkDelay();
        settings.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Lets the delayed warning come due after the removal; the test passes as long as nothing
        // throws.
        run(1500);
    }
}
