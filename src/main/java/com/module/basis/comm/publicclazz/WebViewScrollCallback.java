package com.module.basis.comm.publicclazz;

public interface WebViewScrollCallback {
    /**
     * Lets a web view host register a listener for its scroll changes.
     */
    void setCustomScrollChange(ScrollInterface scroll);
}
