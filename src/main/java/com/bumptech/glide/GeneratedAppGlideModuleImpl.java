/*
 * Glide creates this app module class and forwards each setup step to the app's own module. The
 * module is built once in the constructor, and every later call delegates to it. The exception is
 * the request manager factory, which makes Glide hand out GlideRequests instead of plain
 * RequestManager objects. No library modules are excluded, because the exclusion set is empty.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.plus.WiseduGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Generated form (Glide's annotation processor), written out by hand: Glide finds this class by
 * name and hands it the app's {@link WiseduGlideModule}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WiseduGlideModule appGlideModule;

    /**
     * The context parameter is not used; the wrapped module is built with its no-argument
     * constructor.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new WiseduGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no modules.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call.
        return new GeneratedRequestManagerFactory();
    }
}
