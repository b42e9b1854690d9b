/*
 * Robolectric tests with native graphics for the QR scanner activity and the scan detail page.
 * setUp grants the camera permission and registers one back-facing camera. Helpers render QR codes
 * with ZXing, save code images as PNG files and reach the scanner's camera through reflection. One
 * test scans a URL from a synthetic camera frame and follows it to the detail page and a browser
 * intent. Another decodes a contact card from a picked photo, then checks the local broadcast and
 * the saved contact rows; two more check how card text and plain text are shown.
 */
package com.belnevia.widget.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.ScanDetailActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.module.basis.util.sp.SPCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.module.basis.BasisTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives Bitmaps real pixels, which both the PNG helper and the decoding of
 * picked photos rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCaptureActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Without registered camera info the scanner has no camera to open; one back-facing camera
        // at index 0 is enough.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Encodes text into a size-by-size bit matrix; the UTF-8 hint keeps non-ASCII text such as
     * Chinese names intact.
     */
    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** A photo of the code (or an empty white one when text is null), saved as a PNG. */
    private static File photo(Activity a, String name, String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The image starts all white; each set matrix cell then becomes a black pixel, and a null
        // text leaves a blank image with no code in it.
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            BitMatrix m = qr(text, 300);
            for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) if (m.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
        }
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder sees exact black and white pixels; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Looks up a private field by name, walking from the object's class up through its
     * superclasses; it returns null if no class declares the field.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // 在父类里找
            }
        }
        return null;
    }

    /** The camera the scanner opened (zxing's CameraManager keeps it). */
    private static Camera camera(CustomCaptureActivity scanner) throws Exception {
        DecoratedBarcodeView view = scanner.findViewById(R.id.barcode_view);
        // Follows cameraInstance to cameraManager to camera; any null link yields null, which the
        // polling below treats as not ready yet.
        Object instance = field(view.getBarcodeView(), "cameraInstance");
        Object manager = instance == null ? null : field(instance, "cameraManager");
        return manager == null ? null : (Camera) field(manager, "camera");
    }

    @Test
    public void mineScansAUrlWithTheCameraAndTheResultPageOpensIt() throws Exception {
        SPCacheUtil.putBoolean("is_login", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opens the fifth tab, whose rl_scan entry starts the scanner for a result.
        home.findViewById(R.id.rl_home_tab_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_scan).performClick();
        // The scanner has to be started for a result so that home can later receive the decoded
        // text.
        Intent scanIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scanIntent.getComponent().getClassName());

        // 提示音的声音文件在这个 JVM 上关不掉文件描述符（java.io 未向测试开放），测试里不响
        Intent quiet = new Intent(scanIntent).putExtra(Intents.Scan.BEEP_ENABLED, false);
        CustomCaptureActivity scanner = Robolectric.buildActivity(CustomCaptureActivity.class, quiet).setup().get();
        // 相机预览的画面：取景框中间一个网址二维码
        DecoratedBarcodeView barcodeView = scanner.findViewById(R.id.barcode_view);
        // Idling lets posted setup work run before the preview child is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TextureView preview = (TextureView) barcodeView.getBarcodeView().getChildAt(0);
        // The preview gets a SurfaceTexture and its listener is called directly with a 320 by 470
        // surface; the test then waits for the camera to open.
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 470);
        // The camera opens off the main thread, so the test polls until the reflected camera
        // exists and its shadow reports previewing; reflection errors count as not ready yet.
        await(() -> {
            try {
                return camera(scanner) != null && shadowOf(camera(scanner)).isPreviewing();
            } catch (Exception e) {
                return false;
            }
        });
        Camera camera = camera(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width*height luma bytes plus half as many again for chroma; for
        // example, 640 by 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 0xFF makes the luma plane white, so the frame starts blank.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // The code spans half the shorter side, e.g. 240 pixels for a 640 by 480 preview, so it
        // sits well inside the central viewfinder.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix m = qr("https://www.school-portal.example/open-day", side);
        // The offsets centre the code: for 640 by 480, (640-240)/2 = 200 and (480-240)/2 = 120.
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        // Only the luma plane is written: index (top+y)*width + left + x is set to 0, black, for
        // each dark module.
        for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) if (m.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
        // Feeds the frame up to 50 times with 100 ms pauses, about 5 seconds in all, and stops
        // once a decode has finished the scanner; idling delivers the result to the main thread.
        for (int i = 0; i < 50 && !scanner.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Passes the scanner's result intent back to home as the answer to the original scan
        // request; home then starts the detail page.
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        ScanDetailActivity detail = Robolectric.buildActivity(ScanDetailActivity.class, detailIntent).setup().get();
        // A URL result shows the url frame, and opening it launches ACTION_VIEW with the same
        // address.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.url_frame).getVisibility());
        assertEquals("https://www.school-portal.example/open-day", ((TextView) detail.findViewById(R.id.showurl)).getText().toString());
        detail.findViewById(R.id.openurl).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.school-portal.example/open-day", open.getDataString());
    }

    @Test
    public void aPhotoOfAContactCardIsDecodedBroadcastAndSavedToTheContacts() throws Exception {
        // Collects every result string broadcast under the QRCodeImpl action, so the test can
        // check that exactly one broadcast is sent.
        List<String> broadcast = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("result"));
            }
        }, new IntentFilter("QRCodeImpl"));
        // Built without extras; this test decodes picked photos rather than camera frames.
        CustomCaptureActivity scanner = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        // A MECARD with name, phone, email and organisation fields, closed by the double
        // semicolon.
        String card = "MECARD:N:王老师;TEL:13800000001;EMAIL:wang@school.example;ORG:实验中学;;";

        // 先选一张没有二维码的图：提示识别失败，扫码页不关
        scanner.findViewById(R.id.tv_choose_photo).performClick();
        // Choosing a photo starts an album picker for a result; the reply carries the chosen file
        // path in a select_result string list.
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo(scanner, "blank.png", null).getPath()))));
        // A white image holds no code, so a failure toast appears and the scanner stays open for
        // another try.
        assertEquals("识别二维码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        scanner.findViewById(R.id.tv_choose_photo).performClick();
        album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo(scanner, "card.png", card).getPath()))));
        // Idling lets the decode result reach the main thread before the finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // The decoded card must come back both in the result intent and in exactly one local
        // broadcast.
        assertEquals(card, shadowOf(scanner).getResultIntent().getStringExtra(Intents.Scan.RESULT));
        assertEquals(Collections.singletonList(card), broadcast);

        Intent show = new Intent(RuntimeEnvironment.getApplication(), ScanDetailActivity.class).putExtra("result", card);
        ScanDetailActivity detail = Robolectric.buildActivity(ScanDetailActivity.class, show).setup().get();
        // The detail page fills in the card later, so the test waits for the name to appear before
        // checking the card frame.
        await(() -> ((TextView) detail.findViewById(R.id.text_name)).getText().toString().equals("王老师"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.card_frame).getVisibility());
        detail.findViewById(R.id.savecard).performClick();
        assertEquals("已成功添加到通讯录", ShadowToast.getTextOfLatestToast());
        // Gathers every value inserted into the contacts Data table, to check that each card field
        // was written.
        ShadowContentResolver contacts = shadowOf(detail.getContentResolver());
        List<String> saved = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : contacts.getInsertStatements()) {
            if (insert.getUri().equals(ContactsContract.Data.CONTENT_URI)) {
                for (String key : insert.getContentValues().keySet()) saved.add(insert.getContentValues().getAsString(key));
            }
        }
        assertTrue(saved.contains("王老师"));
        assertTrue(saved.contains("13800000001"));
        assertTrue(saved.contains("wang@school.example"));
        assertFalse("missing fields are not saved as 无", saved.contains("无"));
    }

    @Test
    public void aCardWithUrlInItsTextButNoUrlFieldIsShown() throws Exception {
        // The address text contains the letters URL, though the card has no URL field; the name
        // must still be parsed and shown.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ScanDetailActivity.class)
                .putExtra("result", "MECARD:N:李老师;ADR:CURLING HALL;;");
        ScanDetailActivity detail = Robolectric.buildActivity(ScanDetailActivity.class, show).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.text_name)).getText().toString().equals("李老师"));
    }

    @Test
    public void plainTextIsShownAsText() {
        // Text that is neither a URL nor a card goes to the text frame, and the url frame stays
        // hidden.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ScanDetailActivity.class).putExtra("result", "图书馆三楼 A-301");
        ScanDetailActivity detail = Robolectric.buildActivity(ScanDetailActivity.class, show).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.text_frame).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.url_frame).getVisibility());
        assertEquals("图书馆三楼 A-301", ((TextView) detail.findViewById(R.id.showtext)).getText().toString());
    }
}
