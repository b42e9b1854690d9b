/*
 * Binds FeedBackFragment's view fields to views found by id under a root view, using ButterKnife's
 * Utils, and clears them again in unbind. The constructor needs a view tree that already holds
 * every listed id with the expected class. Between construction and unbind the binding keeps the
 * fragment in target. unbind may run only once per binding, and a second call throws.
 */
package com.belnevia.wisedu.user.feedback;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.widget.draggridview.view.DragGridView;

public class FeedBackFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. unbind uses its null state to detect a repeated call.
     */
    private FeedBackFragment target;

    @UiThread
    public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
        this.target = target;

        // Each lookup is required. If an id is missing, or its view is of another class,
        // findRequiredViewAsType throws, and the quoted field name tells which binding failed.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.feed_back_scrollview, "field 'scrollView'", ScrollView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.feedback_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.flashBackRadiobtn = Utils.findRequiredViewAsType(source, R.id.flash_back_radiobtn, "field 'flashBackRadiobtn'", RadioButton.class);
        target.catonRadiobtn = Utils.findRequiredViewAsType(source, R.id.caton_radiobtn, "field 'catonRadiobtn'", RadioButton.class);
        target.crashRadiobtn = Utils.findRequiredViewAsType(source, R.id.crash_radiobtn, "field 'crashRadiobtn'", RadioButton.class);
        target.otherRadiobtn = Utils.findRequiredViewAsType(source, R.id.other_radiobtn, "field 'otherRadiobtn'", RadioButton.class);
        target.linearHeader = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'linearHeader'", LinearLayout.class);
        target.kf5cFeedBackTitle = Utils.findRequiredViewAsType(source, R.id.kf5c_feed_back_title, "field 'kf5cFeedBackTitle'", EditText.class);
        target.linearFeedBackTitle = Utils.findRequiredViewAsType(source, R.id.linear_feed_back_title, "field 'linearFeedBackTitle'", LinearLayout.class);
        target.kf5cFeedBackContent = Utils.findRequiredViewAsType(source, R.id.kf5c_feed_back_content, "field 'kf5cFeedBackContent'", EditText.class);
        target.linearFeedBackContent = Utils.findRequiredViewAsType(source, R.id.linear_feed_back_content, "field 'linearFeedBackContent'", LinearLayout.class);
        target.linearPhoto = Utils.findRequiredViewAsType(source, R.id.linear_photo, "field 'linearPhoto'", LinearLayout.class);
        target.dragGridView = Utils.findRequiredViewAsType(source, R.id.feedback_grid_view, "field 'dragGridView'", DragGridView.class);
        target.submitFeedBack = Utils.findRequiredViewAsType(source, R.id.submit_feed_back, "field 'submitFeedBack'", TextView.class);
        target.linearSubmitFeedBack = Utils.findRequiredViewAsType(source, R.id.linear_submit_feed_back, "field 'linearSubmitFeedBack'", LinearLayout.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
        // The ViewStub itself is stored here. Once it is inflated the stub leaves the hierarchy,
        // so this field keeps pointing at the stub and not at the inflated layout.
        target.feedBackStub = Utils.findRequiredViewAsType(source, R.id.feed_back_stub, "field 'feedBackStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so the field can be cleared before the views are. The null
        // check makes a second unbind fail loudly instead of doing nothing.
        FeedBackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view tree, so the views can
        // be collected while the fragment instance lives on.
        target.titleBar = null;
        target.scrollView = null;
        target.radioGroup = null;
        target.flashBackRadiobtn = null;
        target.catonRadiobtn = null;
        target.crashRadiobtn = null;
        target.otherRadiobtn = null;
        target.linearHeader = null;
        target.kf5cFeedBackTitle = null;
        target.linearFeedBackTitle = null;
        target.kf5cFeedBackContent = null;
        target.linearFeedBackContent = null;
        target.linearPhoto = null;
        target.dragGridView = null;
        target.submitFeedBack = null;
        target.linearSubmitFeedBack = null;
        target.contentNum = null;
        target.feedBackStub = null;
    }
}
