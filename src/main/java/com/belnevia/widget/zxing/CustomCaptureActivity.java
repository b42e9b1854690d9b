/*
 * Runs a full-screen barcode scanning screen that decodes either through a CustomCaptureManager
 * bound to the camera view or from one photo picked from the gallery. onCreate finds the views,
 * creates the manager and starts decoding, then sets up the animated scan line and the click and
 * network listeners. Lifecycle, saved-state, permission and key callbacks are forwarded to the
 * manager or the barcode view, so the manager must exist before any of them run. A photo's decoded
 * text is returned both as the activity result and as a local broadcast before the screen closes.
 */
package com.belnevia.widget.zxing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.module.basis.comm.ModuleCommImpl;
import com.belnevia.widget.R;

import java.util.List;

public class CustomCaptureActivity extends AppCompatActivity {

    public static final String TAG = "CustomCaptureActivity";
    /**
     * Ties the photo-picker request to its answer in onActivityResult; results with any other
     * request code are ignored there.
     */
    private final static int REQUEST_CODE_PHOTO = 0x1234;
    ImageView ivClose;
    TextView tvChoosePhoto;
    DecoratedBarcodeView decoratedBarcodeView;
    ImageView captureScanLine;
    TextView tvNetStatus;

    CustomCaptureManager captureManager;
    public static final String IS_KEEP = "isKeep";
    /**
     * Read once from the IS_KEEP intent extra, default false, and passed to the manager only when
     * it is constructed.
     */
    boolean isKeep = false;
    BroadcastReceiver netStatusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarTransAndFullScreen(this);
        StatusBarUtils.setStatusBarMode(this);
        setContentView(R.layout.layout_custom_capture);
        ivClose = findViewById(R.id.iv_close);
        tvChoosePhoto = findViewById(R.id.tv_choose_photo);
        decoratedBarcodeView = findViewById(R.id.barcode_view);
        captureScanLine = findViewById(R.id.capture_scan_line);
        tvNetStatus = findViewById(R.id.tv_net_status);

        // startDecode must run before initListeners because the photo click handler calls
        // captureManager, and onResume uses it right after onCreate.
        startDecode(savedInstanceState);
        initViews();
        initListeners();
    }


    /**
     * 开始扫描
     */
    private void startDecode(Bundle savedInstanceState) {
        isKeep = getIntent().getBooleanExtra(IS_KEEP, false);
        captureManager = new CustomCaptureManager(this, decoratedBarcodeView, isKeep);
        // savedInstanceState is null on first launch; on recreation it carries what
        // onSaveInstanceState had the manager write.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    private void initViews() {
        // 是否有网络
        tvNetStatus.setVisibility(com.belnevia.widget.zxing.ScanUtils.isNetWorkAvailable(this) ? View.GONE : View.VISIBLE);
        // Hides the library's status text and viewfinder overlay so only this layout's scan line
        // is drawn over the preview.
        decoratedBarcodeView.getStatusView().setVisibility(View.GONE);
        ViewfinderView viewfinderView = findViewById(com.google.zxing.client.android.R.id.zxing_viewfinder_view);
        viewfinderView.setVisibility(View.INVISIBLE);

        // Moves vertically only: X stays at 0, Y goes from 10% to 90% of the parent height, e.g.
        // 100 px to 900 px in a 1000 px parent.
        TranslateAnimation captureAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, 0.1F, Animation.RELATIVE_TO_PARENT, 0.9F
        );
        captureAnimation.setDuration(2000);
        // -1 is Animation.INFINITE; with RESTART each 2000 ms pass jumps back to the top instead
        // of reversing.
        captureAnimation.setRepeatCount(-1);
        captureAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(captureAnimation);
    }

    private void initListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoding is paused while the picker is shown; onResume resumes it when this
                // screen returns, whether or not a photo was chosen.
                captureManager.onPause();
                
                ModuleCommImpl.getInstance().openPhoto(CustomCaptureActivity.this,false,false,REQUEST_CODE_PHOTO,1);

            }
        });
        IntentFilter netWorkFilter = new IntentFilter();
        netWorkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-checks availability on each connectivity broadcast rather than reading the
                // intent, so the notice is visible only while no network is available.
                tvNetStatus.setVisibility(ScanUtils.isNetWorkAvailable(CustomCaptureActivity.this) ? View.GONE : View.VISIBLE);
            }
        };
        // The receiver field must be set here because onDestroy unregisters it only when non-null.
        registerReceiver(netStatusReceiver, netWorkFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PHOTO) {
            if (data != null) {
                List<String> localMedias = data.getStringArrayListExtra("select_result");
                // A missing extra or empty list means nothing was chosen, so the method returns
                // without any message.
                if (localMedias == null || localMedias.isEmpty()) {
                    return;
                }

                // Only the first selected path is decoded; any further selections are ignored.
                String info = localMedias.get(0);

                com.belnevia.widget.zxing.ScanUtils.analyzeBitmap(info,new com.belnevia.widget.zxing.ScanUtils.AnalyzeCallback() {

                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {



                        Intent intent = new Intent();
                        // A caller that started this screen for a result reads the text under
                        // Intents.Scan.RESULT.
                        intent.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, result);
                        setResult(Activity.RESULT_OK, intent);

                        // The same intent is reused as a local broadcast with action "QRCodeImpl"
                        // and extra "result", so receivers registered with LocalBroadcastManager
                        // also get the text.
                        intent.putExtra("result", result);
                        intent.setAction("QRCodeImpl");
                        LocalBroadcastManager.getInstance(CustomCaptureActivity.this).sendBroadcast(intent);

                        finish();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        // On failure the screen stays open and camera scanning continues once
                        // resumed.
                        Toast.makeText(getApplicationContext(), "识别二维码失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        if (netStatusReceiver != null) {
            unregisterReceiver(netStatusReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager store its state so initializeFromIntent can restore it on recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the manager rather than to super.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; only keys it does not consume reach default
        // handling.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
