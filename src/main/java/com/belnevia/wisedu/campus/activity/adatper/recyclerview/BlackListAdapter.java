/*
 * Shows blocked users with a single delegate, BlackListDelegate, whose isForViewType accepts every
 * item, so every row uses the blacklist row layout.
 */
package com.belnevia.wisedu.campus.activity.adatper.recyclerview;

import android.content.Context;

import com.belnevia.wisedu.plus.model.UserComplete;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class BlackListAdapter extends MultiItemTypeAdapter<UserComplete> {

    private BlackListDelegate blackListDelegate = new BlackListDelegate();

    public BlackListAdapter(Context context, List<UserComplete> fansLists) {
        super(context, fansLists);
        addItemViewDelegate(blackListDelegate);
    }
}
