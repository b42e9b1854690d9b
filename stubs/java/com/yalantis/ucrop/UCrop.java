// Stand-in for uCrop's UCrop builder (com.yalantis.ucrop), not served by Maven Central.
// The crop screen is UCropActivity below: it crops the centre of the picture to the aspect
// ratio asked for, without user gestures.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Crops source into destination (a file uri). */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        options.putFloat(EXTRA_ASPECT_RATIO_X, x);
        options.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        options.putInt(EXTRA_MAX_SIZE_X, width);
        options.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(options);
        return intent;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    /** The cropped picture's uri from a crop result, or null. */
    public static Uri getOutput(Intent result) {
        // A null result gives null in this stub, as in getError; uCrop reads the extra straight
        // from the intent, so a null result throws there.
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Why a crop ended with RESULT_ERROR, or null. */
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
