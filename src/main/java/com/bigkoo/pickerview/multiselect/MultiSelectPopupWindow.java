/*
 * Builds a full-screen, dimmed popup holding a list of selectable entries with submit and cancel
 * controls. The caller's listener is attached only to submit, and it can read the chosen positions
 * through getMultiSelect. Cancel, and taps on the outer layout, just dismiss the window. show
 * places the window at the bottom centre of the given view's window.
 */
package com.bigkoo.pickerview.multiselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belnevia.widget.R;

import java.util.List;

public class MultiSelectPopupWindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private ListView multiListView;
    private View pop_layout;
   private   View btnSubmit;
    private  View btnCancel;
    private MultiSelectAdapter multiSelectAdapter;

    public MultiSelectPopupWindow(Activity context, List<MultiEntity> list, View.OnClickListener itemOnClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_multi_select, null);
        multiListView = mMenuView.findViewById(R.id.multiListView);
        pop_layout= mMenuView.findViewById(R.id.pop_layout);
        btnSubmit= mMenuView.findViewById(R.id.btnSubmit);
        btnCancel= mMenuView.findViewById(R.id.btnCancel);
        // Submit does not dismiss here, so closing after submit is up to the caller's listener.
        btnSubmit.setOnClickListener(itemOnClick);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        multiSelectAdapter=new MultiSelectAdapter(context,list);
        multiListView.setAdapter(multiSelectAdapter);
        this.setContentView(mMenuView);
        //设置弹出窗体的宽

        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events such as back while it is shown.
        this.setFocusable(true);
        // Semi-transparent black fills the full-screen window and dims what lies behind the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void show(View parent){
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public String getMultiSelect(){
       if(multiSelectAdapter!=null){
           // Positions come out in List.toString form and in the order they were chosen. For
           // example, picking row 2 and then row 0 gives "[2, 0]".
           return multiSelectAdapter.selectList.toString();
       }
       return "";
    }
}
