/*
 * Shows a small copy popup, optionally with a delete entry, just above a view, and restores that
 * view when the popup closes. Both show methods inflate the same layout, centre it horizontally
 * over the view and wire click handlers that copy the text to the clipboard or call the delete
 * listener. They then install a touch listener on the view that dismisses the popup once the raw y
 * moves more than 10 pixels from the first touch seen. The type decides what happens to the
 * MovementCanTranslateInterface: COMMENT turns movement off while showing and back on at dismiss,
 * and DETAIL_REPLY calls accordTranslateTvBg at both points. Each dismiss listener undoes what its
 * show code set, so the two must change together.
 */
package com.belnevia.wisedu.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.spannable.MovementCanTranslateInterface;
import com.belnevia.wisedu.user.listener.OnPopDelCommentListener;
import com.belnevia.wisedu.widget.CustomPopWindow;

public class ShowCopyPopUtils {

    /**
     * Type values compared in the show methods; TEXT matches neither branch, so it leaves the
     * interface untouched.
     */
    public static final int TEXT = 0;
    public static final int COMMENT = 1;
    public static final int DETAIL_REPLY = 2;


    public static void showCopyPopWindow(Context context, View view, int type,
                                         MovementCanTranslateInterface movementCanTranslateInterface, String str, OnPopDelCommentListener delListener){

         // Uses a translucent grey as the pressed highlight and fully transparent as the colour
         // set on dismiss, so the view ends with a transparent background whatever it had before.
         showCopyPopWindowWithColor(context, view, type, movementCanTranslateInterface, str, Color.parseColor("#99cccccc"),Color.parseColor("#00000000"),delListener);

    }

    public static void showCopyPopWindowWithColor(final Context context, final View rootView,
                final int type, final MovementCanTranslateInterface movementCanTranslateInterface,
                                                  final String content, int pressedColor,
                                                  final int originalColor, final OnPopDelCommentListener delListener) {
        // With no view there is no anchor or position, so nothing is shown and no state changes.
        if(rootView == null){
            return;
        }
        // Filled by getLocationOnScreen with the view's x and y on screen.
        int mLocation[] = new int[2];
        View contentView = LayoutInflater.from(context).inflate(R.layout.classmate_copy_popwindow_layout, null);
        final CustomPopWindow copyPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView)
                .setAnimationStyle(R.style.classmate_pop_anim)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Removes the dismiss-on-move listener installed below, so later touches
                        // on the view no longer reach a popup that is already closed.
                        rootView.setOnTouchListener(null);
                        if(type == COMMENT && movementCanTranslateInterface != null){
                            movementCanTranslateInterface.setMovementCanTranslate(true);
                        }
                        if(type == DETAIL_REPLY && movementCanTranslateInterface != null){
                            movementCanTranslateInterface.accordTranslateTvBg();
                        }
                        rootView.setBackgroundColor(originalColor);
                    }
                }).create();
        rootView.getLocationOnScreen(mLocation);
        // Centres on the view and places the popup above it: with the view at x 100 and width 200,
        // and a density where dip2px(31) is 62, the left edge is 100 + 100 - 62 = 138; the top is
        // 47dp above the view's top.
        copyPopWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, mLocation[0] + rootView.getWidth() / 2 - UIUtils.dip2px(31), mLocation[1] - UIUtils.dip2px(47));
        // Without a delete listener, only the copy row gets a click handler, and the delete
        // entries keep their layout state.
        if(delListener == null){
            LinearLayout copy_ll = (LinearLayout) contentView.findViewById(R.id.copy_ll);
            copy_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemServiceUtil.clipBoard(context,content);
                    copyPopWindow.dissmiss();
                }
            });
        }else{
            TextView copyTxt = (TextView) contentView.findViewById(R.id.copy_txt);
            TextView delTxt = (TextView) contentView.findViewById(R.id.del_txt);
            View line = contentView.findViewById(R.id.copy_line);
            // Empty content leaves nothing to copy, so only delete shows, with the divider and the
            // copy entry hidden.
            if(TextUtils.isEmpty(content)){
                delTxt.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                copyTxt.setVisibility(View.GONE);
            }else{
                delTxt.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }

            copyTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    SystemServiceUtil.clipBoard(context,content);
                    copyPopWindow.dissmiss();

                }
            });

            // delListener is non-null on this branch, so onDel runs before the popup closes.
            delTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    delListener.onDel();
                    copyPopWindow.dissmiss();

                }
            });
        }


        // Runs after showing; for COMMENT, movement stays off until onDismiss turns it back on.
        if(type == COMMENT && movementCanTranslateInterface != null){
            movementCanTranslateInterface.setMovementCanTranslate(false);
        }
        if(type == DETAIL_REPLY && movementCanTranslateInterface != null){
            movementCanTranslateInterface.accordTranslateTvBg();
        }
        MyOnTouchListener listener = new MyOnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A lastY of 0 means no touch has been seen yet, so the first event's raw y
                // becomes the baseline; a baseline that really is 0 is taken again from the next
                // event.
                if (lastY == 0) {
                    lastY = event.getRawY();
                }
                if (Math.abs(lastY - event.getRawY()) > 10) {
                    copyPopWindow.dissmiss();
                }
                // Returning false lets the view keep its normal touch handling, because this
                // listener only watches the movement.
                return false;
            }
        };
        // Resets the baseline so that measuring starts from the first touch after the popup is
        // shown.
        listener.setLastY(0);
        rootView.setOnTouchListener(listener);
        // The highlight is set last and replaced with originalColor in onDismiss.
        rootView.setBackgroundColor(pressedColor);
    }

    /**
     * Holds a mutable lastY that the anonymous subclasses read and write from onTouch; the base
     * onTouch does nothing and returns false.
     */
    public static class MyOnTouchListener implements View.OnTouchListener {

        public float lastY = 0f;

        public void setLastY(float lastY) {
            this.lastY = lastY;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * 显示只带复制选项的PopWindow，不改变rootView的背景色
     */
    public static void showCopyPopWindowWithNothing(final Context context, final View rootView,
            final int type, final MovementCanTranslateInterface movementCanTranslateInterface,
            final String content) {
        // Follows the flow of showCopyPopWindowWithColor without the delete branch and without
        // touching the background; changes to positioning or touch handling there must be repeated
        // here.
        if (rootView == null) {
            return;
        }
        int mLocation[] = new int[2];
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.classmate_copy_popwindow_layout, null);
        final CustomPopWindow copyPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView).setAnimationStyle(R.style.classmate_pop_anim)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rootView.setOnTouchListener(null);
                        if (type == COMMENT && movementCanTranslateInterface != null) {
                            movementCanTranslateInterface.setMovementCanTranslate(true);
                        }
                        if (type == DETAIL_REPLY && movementCanTranslateInterface != null) {
                            movementCanTranslateInterface.accordTranslateTvBg();
                        }
                    }
                }).create();
        rootView.getLocationOnScreen(mLocation);
        copyPopWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, mLocation[0] + rootView.getWidth() / 2 - UIUtils.dip2px(31), mLocation[1] - UIUtils.dip2px(47));
        // The copy handler is wired even when content is empty, so tapping it then copies an empty
        // value.
        LinearLayout copy_ll = (LinearLayout) contentView.findViewById(R.id.copy_ll);
        copy_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemServiceUtil.clipBoard(context, content);
                copyPopWindow.dissmiss();
            }
        });
        if (type == COMMENT && movementCanTranslateInterface != null) {
            movementCanTranslateInterface.setMovementCanTranslate(false);
        }
        if (type == DETAIL_REPLY && movementCanTranslateInterface != null) {
            movementCanTranslateInterface.accordTranslateTvBg();
        }
        MyOnTouchListener listener = new MyOnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (lastY == 0) {
                    lastY = event.getRawY();
                }
                if (Math.abs(lastY - event.getRawY()) > 10) {
                    copyPopWindow.dissmiss();
                }
                return false;
            }
        };
        listener.setLastY(0);
        rootView.setOnTouchListener(listener);
    }
}
