/*
 * Loads an image Uri off the main thread while a non-cancelable progress dialog is showing.
 * doInBackground waits briefly for the target ImageView to be laid out, decodes the image within
 * the screen size, and saves the bitmap to a file when decoding succeeds. onPostExecute then
 * dismisses the dialog, shows either the bitmap or a failure toast, and passes the Uri and the
 * result to the listener.
 */
package com.belnevia.widget.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnevia.widget.R;

import java.io.File;

public class BitmapAsync extends AsyncTask<Uri, Void, BitmapAsync.Content> implements DialogInterface.OnCancelListener {

    /**
     * Result holder: bitmap is null when decoding fails, and file is set only after a successful
     * decode.
     */
    public static class Content {
        public Bitmap bitmap;
        public File file;
    }

    private static final String TAG = "DownloadAsync";
    private static final int MAX_TIME = 3;
    private ProgressDialog mProgress;
    private FinishListener mListener;
    private ImageView mImageView;
    private Context mContext;
    private Uri mUri;
    private DisplayMetrics mMetrics;
    /**
     * Counts the half-second waits for layout and is reset on each run.
     */
    private int time = 0;

    public interface FinishListener {
        void onFinish(Uri uri, Content content);
    }

    public BitmapAsync(Context context, ImageView imageView, FinishListener listener) {
        this.mContext = context;
        this.mImageView = imageView;
        this.mListener = listener;
        this.mMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress = new ProgressDialog(mContext);
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);
        mProgress.setMessage(mContext.getString(R.string.widget_image_loading));
        mProgress.setOnCancelListener(this);
        mProgress.show();
    }

    @Override
    protected Content doInBackground(Uri... params) {
        mUri = params[0];
        time = 0;
        // Polls every 500 ms while the view has no width. With MAX_TIME at 3 the loop runs for
        // time 0 through 3, so at most four sleeps or about two seconds, and then decodes anyway.
        while (mImageView != null && mImageView.getWidth() < 1 && time <= MAX_TIME) {
            try {
                Thread.sleep(500);
                Log.v(TAG, "init imageview... " + mImageView);
                time++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Content content = new Content();
        // Decoding is bounded by the display's pixel size, not by the ImageView's size.
        content.bitmap = DecodeUtils.decode(mContext, mUri, mMetrics.widthPixels, mMetrics.heightPixels);
        if (content.bitmap != null) {
            content.file = BitmapUtils.saveBitmap(mContext, content.bitmap);
        }
        return content;
    }

    @Override
    protected void onPostExecute(Content result) {
        super.onPostExecute(result);
        // Dismisses the dialog only while it still has a window.
        if (mProgress.getWindow() != null) {
            mProgress.dismiss();
        }
        if (result.bitmap != null) {
            setImageURI(result.bitmap);
        } else {
            Toast.makeText(mContext, R.string.widget_image_loaded_failed, Toast.LENGTH_SHORT).show();
        }
        if (mListener != null) {
            // The listener is called on failure too, with a null bitmap and file in the result.
            mListener.onFinish(mUri, result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the task and interrupts the background thread.
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    private void setImageURI(Bitmap bitmap){
        if (mImageView != null){
            mImageView.setImageBitmap(bitmap);
        }
    }
}
