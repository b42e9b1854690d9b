// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime.internal.protocol;

/** The "context" block of a request, carrying its authorization. */
public class NlsRequestContext {

    public NlsRequestAuth auth;
}
