package com.module.basis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.module.basis.system.boot.AppConfig;
import com.module.basis.system.boot.BasisApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Shared setup for the base library's tests. */
public final class BasisTestSupport {

    /** Points BasisApplication at this test's application (MyApplication will do it at start). */
    public static void init() {
        if (BasisApplication.getApplication() != RuntimeEnvironment.getApplication()) {
            AppConfig config = new AppConfig();
            config.context = RuntimeEnvironment.getApplication();
            config.debug = true;
            config.spFileName = "test_sp";
            config.cacheRootName = "test";
            BasisApplication.onCreate(config);
        }
    }

    /** Runs the main looper until done holds, while background pools work in real time. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.call());
    }
}
