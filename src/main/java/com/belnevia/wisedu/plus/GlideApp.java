package com.belnevia.wisedu.plus;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for interacting with Glide for Applications
 *
 * <p>Generated form (Glide's annotation processor from {@link WiseduGlideModule}), written out by
 * hand with only the members the app calls.
 *
 * @see Glide
 */
public final class GlideApp {
    /**
     * Static entry point only; it cannot be instantiated.
     */
    private GlideApp() {
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The cast assumes Glide hands out GlideRequests as its request managers for this app.
        return (GlideRequests) Glide.with(activity);
    }
}
