/*
 * Builds a bottom action sheet entirely in code. builder creates the views and the Dialog,
 * setTitle and addSheetItem collect content, and setSheetItems turns the collected items into rows
 * before the dialog is shown. builder must run first because every other method uses what it
 * creates, and setTitle should come before setSheetItems because the title flag decides whether
 * the first row gets a divider. Each row click calls its listener with a 1-based index and then
 * dismisses the dialog.
 */
package com.bigkoo.pickerview.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿 iOS 的底部操作菜单：可选标题、若干条目和"取消"。
 * new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..).show()；
 * 也可分步调用 setSheetItems() 与 showDialog()。
 */
public class ActionSheetDialog {

    /**
     * Divider color between rows.
     */
    private static final int LINE = Color.parseColor("#DDDDDD");

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout lLayoutContent;
    private ScrollView sLayoutContent;
    private boolean showTitle = false;
    /**
     * Items in insertion order; row numbers passed to listeners follow this order starting from 1.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Screen width in pixels, used both as the content's minimum width and as the window
        // width.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 8 dp side and bottom margins around the two rounded blocks.
        root.setPadding(dp(8), 0, dp(8), dp(8));
        root.setMinimumWidth(width);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setBackground(round());
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txtTitle.setTextColor(Color.parseColor("#8F8F8F"));
        txtTitle.setPadding(dp(15), dp(12), dp(15), dp(12));
        // Hidden until setTitle makes it visible.
        txtTitle.setVisibility(View.GONE);
        top.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rows go into a vertical LinearLayout inside a ScrollView so a long list can be capped in
        // height and scrolled.
        sLayoutContent = new ScrollView(context);
        lLayoutContent = new LinearLayout(context);
        lLayoutContent.setOrientation(LinearLayout.VERTICAL);
        sLayoutContent.addView(lLayoutContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(sLayoutContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView txtCancel = item("取消", Color.parseColor("#037BFF"));
        txtCancel.getPaint().setFakeBoldText(true);
        txtCancel.setBackground(round());
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        clp.topMargin = dp(8);
        root.addView(txtCancel, clp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background lets the rounded white blocks and margins show
            // instead of the default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with x and y at 0 pins the sheet to the bottom edge, and a width
            // equal to the screen width spans it edge to edge.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    private GradientDrawable round() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    private TextView item(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 45 dp at density 1.5 is 67.5, plus 0.5 gives 68.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public ActionSheetDialog setTitle(String title) {
        // Read by setSheetItems to decide whether the first row gets a divider.
        showTitle = true;
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色，null 时为蓝色
     * @param listener 点击回调，参数为条目序号(从 1 开始)
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Only stored here; rows are built by setSheetItems or show.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 按已添加的条目生成菜单行
     */
    public void setSheetItems() {
        // Cleared first so calling it again rebuilds the rows instead of appending duplicates.
        lLayoutContent.removeAllViews();
        int size = sheetItemList.size();
        // With seven or more items the list is capped at half the screen height and scrolls. The
        // cast holds because builder added the ScrollView to a LinearLayout.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayoutContent.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            sLayoutContent.setLayoutParams(params);
        }
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            // Colors come from the enum's hex strings; a null color falls back to Blue.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            TextView textView = item(sheetItem.name, Color.parseColor(color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener, if any, runs before dismiss.
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            // A 1-pixel divider precedes every row except the first, which gets one only below a
            // title: 3 items with a title give 3 dividers, without a title 2.
            if (i > 1 || showTitle) {
                View line = new View(context);
                line.setBackgroundColor(LINE);
                lLayoutContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            lLayoutContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
    }

    public void showDialog() {
        // Shows without rebuilding rows, so setSheetItems must already have run.
        dialog.show();
    }

    public void show() {
        // Rebuilds the rows from the current items each time before showing.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
