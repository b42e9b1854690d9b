/*
 * Builds and shows the app's dialogs and a chapter and section picker popup. Two static factories
 * set up a dialog in the full-screen custom style, either pinned to the bottom at screen width or
 * centred at a fixed size with the back key swallowed; the comment and sensitive-word dialogs are
 * built on the bottom one. Instance methods on a lazily created singleton build a custom dialog,
 * store it in a field, forward its callbacks to the caller's listener after a null check, and show
 * it. The picker popup keeps its selection in one-element arrays shared by its click listeners,
 * and mirrors it into the beans' chosen flags.
 */
package com.ixsalio.zzxx.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.TopChapterAdapter;
import com.ixsalio.zzxx.adapter.TopSectionAdapter;
import com.ixsalio.zzxx.dialog.LearnReportFilterDialog;
import com.ixsalio.zzxx.dialog.LoginTipsDialog;
import com.ixsalio.zzxx.dialog.MemberExepireTipsDialog;
import com.ixsalio.zzxx.dialog.MemberPromptDialog;
import com.ixsalio.zzxx.dialog.MyErrorDeleteDialog;
import com.ixsalio.zzxx.widget.PopupWindowWithMask;

import java.util.List;

import zzxx.db.bean.SubjectHomeBean;

public class DialogUtil {

    /**
     * Shared by every comment dialog because it is static, so getCommentDialog resets it to 5 each
     * time it builds one; the rating bar writes it and the commit button reads it.
     */
    private static float ratingComment = 5;
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    private static volatile DialogUtil instance = null;
    /**
     * Each dialog field holds the dialog built most recently by its show method; a new call
     * overwrites the field without dismissing the earlier dialog.
     */
    private Dialog dialogLoginTips = null;//登录提示对话框
    private Dialog loginDialog = null;
    private Dialog chooseDialog = null;
    private Dialog losePassWordDialog = null;

    private Dialog memberTipsDialog = null;//会员提示


    private Dialog notFIndDialog = null;

    private Dialog memberExpireDialog = null;//会员到期提示
    private Dialog learnReportDialog = null;
    private Dialog myErrorDeleteDialog = null;

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private DialogUtil() {
    }

    public static DialogUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DialogUtil.class) {
                if (instance == null) {
                    instance = new DialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 得到自定义的dialog，从底部弹出
     */
    public static Dialog getBottomDialog(Context context, int resId) {
        // The window size is set after setContentView, on the window's own attributes;
        // setAttributes applies the change.
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(resId);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        // Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide screen;
        // height is left as the style and layout give it.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.alpha = 1f;//透明度,0-1
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);// 设置位置
        // Touching outside cancels the dialog; the back key also closes this one, since no key
        // listener is set here.
        dialog.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失
        return dialog;
    }

    /**
     * 得到自定义的dialog，从中间弹出
     */
    public static Dialog getCenterDialog(Context context, int resId) {
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(resId);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        // getDimension returns pixels for the current density as a float, and the casts drop the
        // fraction, so the size is fixed rather than tied to the screen.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_121);
        lp.height = (int) context.getResources().getDimension(R.dimen.dp_100);
        lp.alpha = 1f;//透明度,0-1
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);// 设置位置
        // Touching outside still cancels, even though the key listener below blocks the back key.
        dialog.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失

        //   设置点击返回键不关闭对话框
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open; any other key
                // returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Single callback used by the login, member and member-prompt dialogs when the user picks the
     * login action.
     */
    public interface GetToMemberTipDialogListner {
        void goLogin();
    }

    /**
     * 显示登录提示
     *
     * @param context
     * @param getToMemberTipDialogListner
     */
    public void getLoginTip(Context context, final GetToMemberTipDialogListner getToMemberTipDialogListner) {

        // A new dialog is built on every call, and the one-element listener forward only runs if
        // the caller passed a non-null listener.
        dialogLoginTips = new LoginTipsDialog(context);
        ((LoginTipsDialog) dialogLoginTips).canceledOnTouchOutside(true);
        ((LoginTipsDialog) dialogLoginTips).setOnLoginDialog(new LoginTipsDialog.onLoginDialog() {
            @Override
            public void onLogin() {
                if (getToMemberTipDialogListner != null) {
                    getToMemberTipDialogListner.goLogin();
                }
            }
        });

        dialogLoginTips.show();
    }

    /**
     * 显示会员提示
     *
     * @param context
     * @param getToMemberTipDialogListner
     */
    public void getToMemberTip(Context context, final GetToMemberTipDialogListner getToMemberTipDialogListner) {

        // Shares memberTipsDialog with showMemberTip, so whichever ran last is the one the field
        // holds.
        memberTipsDialog = new MemberPromptDialog(context);
        ((MemberPromptDialog) memberTipsDialog).setOnLoginDialog(new MemberPromptDialog.onLoginDialog() {
            @Override
            public void onLogin() {
                if (getToMemberTipDialogListner != null) {
                    getToMemberTipDialogListner.goLogin();
                }
            }
        });
        memberTipsDialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /// 我的报错接口回调/////////
    ///////////////////////////////////////////////////////////////////////////////////////////
    public interface OnMyErrorDeleteListener {
        void onConfirm();

        void onCancel();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /// 我的报错删除对话框
    ///////////////////////////////////////////////////////////////////////////////////////////
    public void getMyErrorDeleteDialog(Context context, final OnMyErrorDeleteListener onMyErrorDeleteListener) {
        // Both buttons are forwarded to the caller; the dialog's own dismissal is left to
        // MyErrorDeleteDialog.
        myErrorDeleteDialog = new MyErrorDeleteDialog(context);
        ((MyErrorDeleteDialog) myErrorDeleteDialog).setOnItemClick(new MyErrorDeleteDialog.OnItemClick() {
            @Override
            public void onConfirm() {
                if (onMyErrorDeleteListener != null) {
                    onMyErrorDeleteListener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (onMyErrorDeleteListener != null) {
                    onMyErrorDeleteListener.onCancel();
                }
            }
        });
        myErrorDeleteDialog.show();
    }


    /**
     * 显示提示
     *
     * @param context
     * @param getToMemberTipDialogListner
     */
    public void showMemberTip(Context context, boolean isMember, final GetToMemberTipDialogListner getToMemberTipDialogListner) {

        // Same as getToMemberTip except that isMember is passed to the dialog's constructor.
        memberTipsDialog = new MemberPromptDialog(context, isMember);
        ((MemberPromptDialog) memberTipsDialog).setOnLoginDialog(new MemberPromptDialog.onLoginDialog() {
            @Override
            public void onLogin() {
                if (getToMemberTipDialogListner != null) {
                    getToMemberTipDialogListner.goLogin();
                }
            }
        });
        memberTipsDialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /// 学习报告过滤对话框回调/////////
    ///////////////////////////////////////////////////////////////////////////////////////////
    public interface LearnReportDialogClick {
        void onToday();

        void onThisWeek();

        void onSumCount();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /// 学习报告过滤对话框/////////
    ///////////////////////////////////////////////////////////////////////////////////////////
    public void showLearnFilterDialog(Context context, String nowState, final LearnReportDialogClick learnReportDialogClick) {
        // nowState is handed to the filter dialog as the current choice; each of its three options
        // is forwarded to the matching listener method.
        learnReportDialog = new LearnReportFilterDialog(context, nowState);
        ((LearnReportFilterDialog) learnReportDialog).setOnItemClick(new LearnReportFilterDialog.OnItemClick() {
            @Override
            public void onToday() {
                if (learnReportDialogClick != null) {
                    learnReportDialogClick.onToday();
                }
            }

            @Override
            public void onThisWeek() {
                if (learnReportDialogClick != null) {
                    learnReportDialogClick.onThisWeek();
                }
            }

            @Override
            public void onSumCount() {
                if (learnReportDialogClick != null) {
                    learnReportDialogClick.onSumCount();
                }
            }
        });
        learnReportDialog.show();
    }


    /**
     * 显示提示会员到期
     *
     * @param context
     */
    public void getToMemberExpireTips(Context context) {

        // Shown with no callback, so nothing is reported back to the caller.
        memberExpireDialog = new MemberExepireTipsDialog(context);
        memberExpireDialog.show();
    }


    /**
     * 释放全部
     */
    public void release() {
        // Only drops references so the dialogs can be garbage collected; nothing here dismisses a
        // dialog that is still showing.
        if (dialogLoginTips != null) {
            dialogLoginTips = null;
        }
        if (loginDialog != null) {
            loginDialog = null;
        }
        if (chooseDialog != null) {
            chooseDialog = null;
        }
        if (losePassWordDialog != null) {
            losePassWordDialog = null;
        }
        if (memberTipsDialog != null) {
            memberTipsDialog = null;
        }
        if (notFIndDialog != null) {
            notFIndDialog = null;
        }
        if (memberExpireDialog != null) {
            memberExpireDialog = null;
        }
        if (learnReportDialog != null) {
            learnReportDialog = null;
        }
    }


    public interface OnConfirmClickListener{
        /**
         * sectionId is -1 and sectionTest is empty when no section was picked; chapterId is always
         * a chapter's id.
         */
        void onConfirmClick(int chapterId,int sectionId,String chapterTest,String sectionTest);
    }
    //显示章节选择的浮窗
    public static void showSelectChapterPop(List<SubjectHomeBean.NavBean> navList, LinearLayout llTop, Context mContext,int high,final OnConfirmClickListener onConfirmClickListener){
        // Inflated with no parent because the view becomes the popup's content rather than part of
        // a layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pick_pop, null,false);
        Button btReset = view.findViewById(R.id.bt_reset);
        Button btSure = view.findViewById(R.id.bt_sure);
        RecyclerView rv_chapter = view.findViewById(R.id.rv_chapter);
        RecyclerView rv_section = view.findViewById(R.id.rv_section);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        TopChapterAdapter topChapterAdapter = new TopChapterAdapter(R.layout.top_chapter_item, navList);
        rv_chapter.setLayoutManager(linearLayoutManager);
        rv_chapter.setAdapter(topChapterAdapter);
        // One-element arrays let the anonymous listeners below change the selection, since
        // captured locals must be effectively final. -1 means no section is picked.
        int[] sectionChoosePos = {-1};
        int[] chapterChoosePos = {0};
        // Defaults to the first chapter's sections, so navList must not be empty or get(0) throws.
        List<SubjectHomeBean.SectionBean> sectionList = navList.get(0).getSectionList();
        // Restores the earlier choice from the beans. If several chapters are flagged, the last
        // flagged one wins, and within it the last flagged section; for example, with chapters 0
        // and 2 both flagged, chapter 2 and its sections are used.
        for (SubjectHomeBean.NavBean navBean:navList){
            if (navBean.isChapterChoose()){
                sectionList = navList.get(navList.indexOf(navBean)).getSectionList();
                chapterChoosePos[0] = navList.indexOf(navBean);
                for (SubjectHomeBean.SectionBean sectionBean:sectionList){
                    if (sectionBean.isSectionChoose()){
                        sectionChoosePos[0] = sectionList.indexOf(sectionBean);
                    }
                }
            }
        }
        TopSectionAdapter topSectionAdapter = new TopSectionAdapter(R.layout.top_section_item, sectionList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        rv_section.setLayoutManager(linearLayoutManager1);
        rv_section.setAdapter(topSectionAdapter);
        // Copy fixed for capture; this list stays bound to the first listener even after a chapter
        // click swaps the adapter's data.
        List<SubjectHomeBean.SectionBean> finalSectionList = sectionList;
        // This listener applies only until a chapter is clicked, when the chapter handler replaces
        // it with one bound to the new chapter's sections.
        topSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the clicked row is flagged and every other row in the list is
                // cleared before redrawing.
                sectionChoosePos[0] = position;
                for (int i = 0; i < finalSectionList.size(); i++) {
                    if (i == position) {
                        finalSectionList.get(i).setSectionChoose(true);
                    }else {
                        finalSectionList.get(i).setSectionChoose(false);
                    }
                }
                topSectionAdapter.notifyDataSetChanged();
            }
        });

        int[] finalSectionChoosePos = sectionChoosePos;
        TopSectionAdapter finalTopSectionAdapter = topSectionAdapter;
        topChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a chapter clears the section choice to -1, so confirming right away
                // sends sectionId -1.
                chapterChoosePos[0] = position;
                finalSectionChoosePos[0] = -1;
                // Only the clicked chapter keeps its chosen flag.
                for (int i = 0; i < navList.size(); i++) {
                    if (i == position) {
                        navList.get(i).setChapterChoose(true);
                    }else {
                        navList.get(i).setChapterChoose(false);
                    }

                }
                topChapterAdapter.notifyDataSetChanged();
                // Clears the chosen flags in the newly picked chapter's sections only; sections of
                // other chapters keep their flags.
                List<SubjectHomeBean.SectionBean> sectionList = navList.get(position).getSectionList();
                for (int i = 0; i < sectionList.size(); i++) {
                    if (sectionList.get(i).isSectionChoose()) {
                        sectionList.get(i).setSectionChoose(false);
                    }
                }
                finalTopSectionAdapter.setNewData(sectionList);
                // Rebinds the section click handler to this chapter's list, so section clicks flag
                // rows in the list being shown.
                finalTopSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        finalSectionChoosePos[0] = position;
                        for (int i = 0; i < sectionList.size(); i++) {
                            if (i == position) {
                                sectionList.get(i).setSectionChoose(true);
                            }else {
                                sectionList.get(i).setSectionChoose(false);
                            }
                        }
                        finalTopSectionAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

        // Width fills the parent; height is high converted from dp to pixels, and the popup opens
        // directly below llTop with no offset.
        PopupWindowWithMask popupWindow = new PopupWindowWithMask(mContext,view,RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(high));
        popupWindow.showAsDropDown(llTop, 0, 0);

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shared indexes at click time. For example, chapter index 1 with
                // section -1 sends that chapter's id and name plus -1 and "". The listener is
                // called without a null check, then the popup closes.
                SubjectHomeBean.NavBean navBean = navList.get(chapterChoosePos[0]);
                int selectSectionNo = -1;
                String sectionTest ="";
                if (!(finalSectionChoosePos[0] == -1)){
                    // The section index is looked up in the chosen chapter's own list, which the
                    // chapter handler keeps in step with the section adapter.
                    SubjectHomeBean.SectionBean sectionBean = navBean.getSectionList().get(finalSectionChoosePos[0]);
                    selectSectionNo = sectionBean.getId();
                    sectionTest = sectionBean.getSectionName();
                }

                int chapterNo = navBean.getId();
                onConfirmClickListener.onConfirmClick(chapterNo,selectSectionNo,navBean.getChapterName(),sectionTest);
                popupWindow.dismiss();
            }
        });

        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects the first chapter and flags that chapter's first section as chosen
                // in the data. finalSectionChoosePos is set to 0, so confirming right after a reset
                // reports that first section. sectionList.get(0) throws if the first chapter has no
                // sections.
                chapterChoosePos[0] = 0;
                finalSectionChoosePos[0] = 0;
                for (int i = 0; i < navList.size(); i++) {
                    if (i == 0) {
                        navList.get(i).setChapterChoose(true);
                    }else {
                        navList.get(i).setChapterChoose(false);
                    }
                }
                topChapterAdapter.notifyDataSetChanged();
                List<SubjectHomeBean.SectionBean> sectionList = navList.get(0).getSectionList();
                sectionList.get(0).setSectionChoose(true);
                // The popup stays open after a reset; only the chapter list and section data are
                // refreshed.
                finalTopSectionAdapter.setNewData(sectionList);
            }
        });

    }


    /**
     * rating is the rating bar's float value and comment is the trimmed text.
     */
    public interface OnCommentClickListener{
        void onCommentClick(float rating,String comment);
    }
    public static Dialog getCommentDialog(Context context, OnCommentClickListener onCommentClickListener) {
        // Each new dialog starts at 5 stars, whatever value an earlier dialog left behind.
        ratingComment = 5;
        // The views are found on the dialog, which works because getBottomDialog has already
        // called setContentView.
        Dialog comment_dialog = DialogUtil.getBottomDialog(context, R.layout.comment_dialog);
        TextView tvTitle = comment_dialog.findViewById(R.id.tv_title);
        TextView tv_count = comment_dialog.findViewById(R.id.tv_count);
        Button bt_commit = comment_dialog.findViewById(R.id.bt_commit);
        EditText et_comment = comment_dialog.findViewById(R.id.et_comment);
        RatingBar rating_bar = comment_dialog.findViewById(R.id.rating_bar);
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingComment = rating;
                // The cast truncates, so 3.5 shows the label for 3; a value of 0 or anything
                // outside 1 to 5 leaves the title unchanged.
                switch ((int) rating) {
                    case 1:
                        tvTitle.setText("很差");
                        break;
                    case 2:
                        tvTitle.setText("较差");
                        break;
                    case 3:
                        tvTitle.setText("一般");
                        break;
                    case 4:
                        tvTitle.setText("推荐");
                        break;
                    case 5:
                        tvTitle.setText("力荐");
                        break;
                }
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the text at 200 characters by deleting the character just before the
                // cursor. For example, typing a 201st character with the cursor at 201 removes
                // index 200. The delete fires afterTextChanged again, and that call updates the
                // counter.
                if (editable.length() > 200) {
                    int selectionStart = et_comment.getSelectionStart();
                    int selectionEnd = et_comment.getSelectionEnd();
                    editable.delete(selectionStart - 1, selectionEnd);
                }
                // Shows the current length out of the limit, for example "57/200".
                tv_count.setText(editable.length() + "/200");
            }
        });
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the last rating and the trimmed text; the dialog is not dismissed here, so
                // the caller closes it.
                onCommentClickListener.onCommentClick(ratingComment,et_comment.getText().toString().trim());
            }
        });

        return comment_dialog;

    }


    public static Dialog getSensitiveWordWarnDialog(Activity context, String sensitiveWord) {
        // Built with the bottom factory, so it spans the screen width at the bottom despite the
        // variable's name.
        Dialog centerDialog = DialogUtil.getBottomDialog(context, R.layout.sensitive_word_warn_dialog);
        TextView tv_sensitive = centerDialog.findViewById(R.id.tv_sensitive);
        Button bt_sure = centerDialog.findViewById(R.id.bt_sure);
        // An empty or null word leaves the layout's own text in place; otherwise the text is
        // parsed as HTML so markup in it is rendered.
        if (!TextUtils.isEmpty(sensitiveWord)) {
            tv_sensitive.setText(Html.fromHtml(sensitiveWord));
        }
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only handler here is the button, which just closes the dialog; touching
                // outside also cancels it through the bottom factory.
                centerDialog.dismiss();
            }
        });
        return centerDialog;

    }

}
