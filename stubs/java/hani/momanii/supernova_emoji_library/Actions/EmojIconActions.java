// Stand-in for hani.momanii.supernova_emoji_library.Actions.EmojIconActions of SuperNova-Emoji
// (not served): the emoji button opens a strip of emoji that inserts into the edit text, and a
// keyboard listener reports the soft keyboard opening and closing. Only the members the app calls.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 表情按钮和软键盘状态：点按钮在输入框上方弹出一排表情，点选后插入光标处
 */
public class EmojIconActions {

    /**
     * This stub offers only these ten emoji; the library's popup holds many more, sorted under
     * category tabs.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE22",
            "\uD83D\uDE2E", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83C\uDF39", "\u2764"};

    private final Context context;
    private final View rootView;
    private final EditText editText;
    private final ImageView emojiButton;
    private PopupWindow popupWindow;
    private KeyboardListener keyboardListener;
    private boolean keyboardOpen = false;

    public EmojIconActions(Context context, View rootView, EditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
        // 可见区域比根布局矮出四分之一以上时认为软键盘打开
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                EmojIconActions.this.rootView.getWindowVisibleDisplayFrame(visible);
                int height = EmojIconActions.this.rootView.getRootView().getHeight();
                boolean open = height > 0 && height - visible.bottom > height / 4;
                if (open != keyboardOpen) {
                    keyboardOpen = open;
                    if (keyboardListener != null) {
                        if (open) {
                            keyboardListener.onKeyboardOpen();
                        } else {
                            keyboardListener.onKeyboardClose();
                        }
                    }
                }
            }
        });
    }

    /**
     * 让表情按钮开关表情条
     */
    public void ShowEmojIcon() {
        // A click here only opens or closes the strip; the library also swaps the button icon
        // between a smiley and a keyboard.
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    closeEmojIcon();
                } else {
                    showPopup();
                }
            }
        });
    }

    public void closeEmojIcon() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    private void showPopup() {
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setBackgroundColor(Color.WHITE);
        for (final String emoji : EMOJIS) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
                }
            });
            strip.addView(item);
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(strip);
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The strip floats near the bottom of the root view, just above the edit text's height;
        // the library's popup instead takes the soft keyboard's place.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, editText.getHeight() + 16);
    }

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }
}
