/*
 * Shows a group's members in a five-column grid and opens a member's profile page on tap.
 * newInstance stores the member list as parcelable arguments, and onViewCreated reads it back,
 * builds the adapter and sets the click handler. When the list is absent, no adapter is set and
 * the grid stays empty.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.activity.SelfDataActivity;
import com.belnevia.wisedu.todayschool.view.adapter.GroupMembersAdapter;
import com.ixsalio.http.model.GroupDetailBean;

import java.util.ArrayList;

/**
 * 点击群成员数量后的展示fragment
 **/
public class GroupMembersFragment extends MvpFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rvGroupMembers)
    RecyclerView rvGroupMembers;
    Unbinder unbinder;

    /**
     * The "groupMembers" key must match the one onViewCreated reads.
     */
    public static GroupMembersFragment newInstance(ArrayList<GroupDetailBean.DatasBean.MembersBean> groupMembers) {
        GroupMembersFragment instance = new GroupMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("groupMembers", groupMembers);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_members;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<GroupDetailBean.DatasBean.MembersBean> groupMembers =
                getArguments().getParcelableArrayList("groupMembers");

        if (groupMembers != null) {
            // Five members per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getNotNullActivity(), 5);
            GroupMembersAdapter adapter = new GroupMembersAdapter(getNotNullActivity(), groupMembers);
            rvGroupMembers.setLayoutManager(layoutManager);
            rvGroupMembers.setAdapter(adapter);

            adapter.setOnItemViewClickListener(new GroupMembersAdapter.OnItemViewClickListener() {
                @Override
                public void onItemClick(int pos, String showUserId) {
                    // A member with no user id cannot be opened, so a warning is shown instead.
                    if (showUserId == null) {
                        alertWarn("查询不到该用户的信息");
                    } else {
                        Intent intent = new Intent(getNotNullActivity(), SelfDataActivity.class);
                        intent.putExtra("userId", showUserId);
                        // Alongside the user id from the adapter, passes the tapped member's own
                        // id, taken from the same list by position and converted to text.
                        intent.putExtra("groupUserId", String.valueOf(groupMembers.get(pos).getId()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the bound view fields must not be used after this
        // call.
        unbinder.unbind();
    }
}
