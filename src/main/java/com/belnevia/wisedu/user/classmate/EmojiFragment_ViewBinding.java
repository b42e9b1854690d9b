/*
 * Butter Knife binding for EmojiFragment: the constructor looks up the pager and indicator views
 * in the source view and assigns them to the fragment's fields, and unbind clears both fields
 * again.
 */
package com.belnevia.wisedu.user.classmate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.widget.EmojiIndicatorView;

public class EmojiFragment_ViewBinding implements Unbinder {
  private EmojiFragment target;

  @UiThread
  public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the quoted field in its message.
    target.emojiViewPage = Utils.findRequiredViewAsType(source, R.id.emoji_view_page, "field 'emojiViewPage'", ViewPager.class);
    target.emojiIndicator = Utils.findRequiredViewAsType(source, R.id.emoji_indicator, "field 'emojiIndicator'", EmojiIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiFragment target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiViewPage = null;
    target.emojiIndicator = null;
  }
}
