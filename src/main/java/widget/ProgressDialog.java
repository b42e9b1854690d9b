/*
 * Builds a title-less loading dialog entirely in code: a centred vertical layout with a spinner
 * above a message line that stays hidden until text is set.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示文字
 */
public class ProgressDialog extends Dialog {

    private final TextView tvContent;

    public ProgressDialog(Context context) {
        super(context);
        // This has to come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels; at density 2.0 this gives 40 px of padding on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.parseColor("#CC000000"));
        root.addView(new ProgressBar(context));
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setVisibility(TextView.GONE);
        root.addView(tvContent);
        setContentView(root);
        // A transparent window background leaves only the translucent black root visible, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Null or empty content hides the line, so no blank gap appears under the spinner.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * One flag controls both back-key cancelling and tap-outside cancelling.
     */
    public void setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
    }
}
