// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime;

import com.alibaba.idst.nls.realtime.internal.protocol.NlsResponse;

/** Recognition results. Status 0 is success; 1-4 are errors (network, server, auth, no speech). */
public abstract class NlsListener {

    public void onRecognizingResult(int status, NlsResponse response) {
    }

    public void onServiceStatChanged(boolean isStreamAvailable, boolean isRpcAvailable) {
    }
}
