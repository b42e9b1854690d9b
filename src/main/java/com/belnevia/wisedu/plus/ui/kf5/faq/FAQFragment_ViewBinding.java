/*
 * Butter Knife binding class for FAQFragment. The constructor looks up each annotated view by id
 * in the inflated source and assigns it to the fragment's field. unbind clears those fields again,
 * and it may run only once per binding.
 */
package com.belnevia.wisedu.plus.ui.kf5.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;

public class FAQFragment_ViewBinding implements Unbinder {
    private FAQFragment target;

    @UiThread
    public FAQFragment_ViewBinding(FAQFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted field text is used in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.faqRecycler = Utils.findRequiredViewAsType(source, R.id.faq_recycler, "field 'faqRecycler'", RecyclerView.class);
        // faqLine is declared as a plain View, so no type cast is applied.
        target.faqLine = Utils.findRequiredView(source, R.id.faq_line, "field 'faqLine'");
        target.historyFeedbackTxt = Utils.findRequiredViewAsType(source, R.id.history_feedback_txt, "field 'historyFeedbackTxt'", TextView.class);
        target.myFeedbackTxt = Utils.findRequiredViewAsType(source, R.id.my_feedback_txt, "field 'myFeedbackTxt'", TextView.class);
        target.relativeBottomFaq = Utils.findRequiredViewAsType(source, R.id.relative_bottom_faq, "field 'relativeBottomFaq'", RelativeLayout.class);
        target.rlHistoryFeedback = Utils.findRequiredViewAsType(source, R.id.rl_history_feedback, "field 'rlHistoryFeedback'", RelativeLayout.class);
        target.rlMyFeedback = Utils.findRequiredViewAsType(source, R.id.rl_my_feedback, "field 'rlMyFeedback'", RelativeLayout.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's references to the destroyed view hierarchy.
        target.titleBar = null;
        target.faqRecycler = null;
        target.faqLine = null;
        target.historyFeedbackTxt = null;
        target.myFeedbackTxt = null;
        target.relativeBottomFaq = null;
        target.rlHistoryFeedback = null;
        target.rlMyFeedback = null;
        target.ivNew = null;
    }
}
