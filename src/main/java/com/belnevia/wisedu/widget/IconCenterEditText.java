/*
 * A search field that centres its hint and left drawable while it is empty and unfocused, by
 * shifting the whole drawing to the right. Once focused or filled, it draws normally. It acts as
 * its own focus and key listener, redraws on every focus change and passes focus and Enter events
 * to an optional OnEditTextListener.
 */
package com.belnevia.wisedu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索输入框：未获得焦点且没有文字时，左侧图标和提示文字整体居中显示；
 * 获得/失去焦点、按下回车时回调 OnEditTextListener
 */
public class IconCenterEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnKeyListener {

    private OnEditTextListener listener;

    public IconCenterEditText(Context context) {
        this(context, null);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the view registers itself here, an outside call to setOnFocusChangeListener or
        // setOnKeyListener replaces this behaviour.
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
    }

    public void setOnEditTextListener(OnEditTextListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean center = !hasFocus() && TextUtils.isEmpty(getText());
        Drawable left = getCompoundDrawables()[0];
        if (center) {
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            int drawableWidth = left == null ? 0 : left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float contentWidth = textWidth + drawableWidth;
            // The offset centres hint plus icon in the padded width. With width 600, 20 px padding
            // on each side, a 200 px hint and a 40 px icon with 10 px padding, it is (560 - 250) /
            // 2 = 155.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.save();
            // A negative offset, when the content is wider than the field, is clamped to 0 so
            // nothing shifts left.
            canvas.translate(Math.max(0, offset), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Redraws so the centred or left-aligned drawing matches the new focus state.
        invalidate();
        if (listener == null) {
            return;
        }
        if (hasFocus) {
            listener.onHasFocusAction(v);
        } else {
            listener.onLostFocusAction(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key's up event is handled and consumed. The down event returns false and
        // goes through normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The keyboard is hidden before the listener runs.
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (listener != null) {
                listener.onEnterKeyAction(v);
            }
            return true;
        }
        return false;
    }

    public interface OnEditTextListener {
        void onEnterKeyAction(View view);

        void onHasFocusAction(View view);

        void onLostFocusAction(View view);
    }
}
