/*
 * Draws a view into an ARGB_8888 bitmap: it measures the view unbounded, lays it out at the
 * measured size, then draws it onto a Canvas backed by the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个(未挂到窗口上的)View 画成 Bitmap, 用作地图标记图标
 */
public class ViewBitmapUtil {

    public static Bitmap fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At least 1 pixel, because createBitmap rejects a zero size from an empty view.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
