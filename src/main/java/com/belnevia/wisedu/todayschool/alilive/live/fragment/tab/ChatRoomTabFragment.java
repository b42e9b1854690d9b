/*
 * Shows the layout of one ChatRoomTab as a tab page. The tab is stored as its index in the
 * arguments and turned back into a tab in onCreateView. The inflater passed in is ignored in
 * favour of the activity's.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnevia.wisedu.todayschool.alilive.live.view.tab.TabFragment;

/**
 * 直播间tab页：用Activity的LayoutInflater加载ChatRoomTab的布局，
 * 使布局里的&lt;fragment&gt;加入Activity的FragmentManager
 */
public class ChatRoomTabFragment extends TabFragment {

    private static final String KEY_TAB = "tab";

    public static ChatRoomTabFragment newInstance(ChatRoomTab tab) {
        ChatRoomTabFragment fragment = new ChatRoomTabFragment();
        Bundle args = new Bundle();
        // Only the index is stored because arguments must be bundle values; the arguments survive
        // fragment recreation, so the page keeps its tab.
        args.putInt(KEY_TAB, tab.tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments from newInstance; fromTabIndex returns null for an index no tab has.
        ChatRoomTab tab = ChatRoomTab.fromTabIndex(getArguments().getInt(KEY_TAB));
        return requireActivity().getLayoutInflater().inflate(tab.layoutId, container, false);
    }
}
