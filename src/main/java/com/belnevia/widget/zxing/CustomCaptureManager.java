/*
 * Overrides returnResult from the scanner library's CaptureManager. It keeps its own references to
 * the activity and the barcode view because both are needed after the broadcast, either to resume
 * scanning or to set the activity result.
 */
package com.belnevia.widget.zxing;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫码管理：每个结果都以本地广播 "QRCodeImpl"(附 "result") 发出；
 * isKeep 为 true 时继续扫描，否则把结果设为界面结果并关闭界面
 */
public class CustomCaptureManager extends CaptureManager {

    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private final boolean isKeep;

    public CustomCaptureManager(Activity activity, DecoratedBarcodeView barcodeView, boolean isKeep) {
        super(activity, barcodeView);
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.isKeep = isKeep;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        // Starts from the library's result intent, with no barcode image path, so the broadcast
        // and the activity result carry the same extras.
        Intent intent = resultIntent(rawResult, null);
        intent.putExtra("result", rawResult.getText());
        intent.setAction("QRCodeImpl");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        if (isKeep) {
            barcodeView.resume();
            // Resuming the view and calling decode() arms a new scan, so the screen stays open for
            // the next code.
            decode();
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            closeAndFinish();
        }
    }
}
