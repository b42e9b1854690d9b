/*
 * Registers the app-wide Glide module through its annotation and turns off manifest parsing.
 */
package com.belnevia.wisedu.plus;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用唯一的 AppGlideModule，GlideApp、GlideRequests、GlideRequest 由它生成
 */
@GlideModule
public final class WiseduGlideModule extends AppGlideModule {

    /**
     * 不再解析清单里的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
