/*
 * Shows a list of courseware items, or a placeholder when the list is empty. initData reads the
 * list from the fragment arguments, switches between the empty layout and the list container, and
 * binds the items to a list only when there are any. Tapping an item first asks for the storage
 * permission group. Once granted, it opens OfficeActivity with the item's name and show address;
 * if the permission was denied for good, it offers to open the app's settings. initData uses views
 * that only initView looks up, so initView must have run first.
 */
package com.ixsalio.zzxx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.actionsheet.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnevia.widget.utils.permission.ActivityUtils;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.widget.utils.permission.PermissionUtils;
import com.ixsalio.http.base.BaseMvpFragment;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.OfficeActivity;
import com.ixsalio.zzxx.adapter.EmptyAdapter;
import com.ixsalio.zzxx.adapter.KeJianAdapter;
import com.ixsalio.zzxx.mvp.contract.CatalogueFragmentContract;
import com.ixsalio.zzxx.mvp.presenter.CatalogueFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.VideoDetailBean;

public class CatalogueFragment extends BaseMvpFragment<CatalogueFragmentPresenter> implements CatalogueFragmentContract.View {

    /**
     * rvOutLine shows the courseware rows and ryEmpty shows the placeholder list;
     * setRl_emptyVisible always gives llKj and rl_empty opposite visibility.
     */
    private RecyclerView rvOutLine;
    private RecyclerView ryEmpty;
    private LinearLayout llKj;
    private RelativeLayout rl_empty;

    @Override
    protected CatalogueFragmentPresenter createPresenter() {
        return new CatalogueFragmentPresenter();
    }

    @Override
    protected void initView(View view) {
        llKj = (LinearLayout) view.findViewById(R.id.llKJ);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        rvOutLine = (RecyclerView) view.findViewById(R.id.rv_outline);
        ryEmpty = (RecyclerView) view.findViewById(R.id.ry_empty);
    }

    @Override
    protected void initData() {
        // Expects the arguments to hold a non-null parcelable list under the key "kejian"; size()
        // is called on it directly.
        final ArrayList<VideoDetailBean.DetailBean.CoursewareListBean> kjList = getArguments().getParcelableArrayList("kejian");
        // The same emptiness test drives both calls, so an empty list shows only the placeholder
        // and leaves rvOutLine without an adapter.
        setRl_emptyVisible(kjList.size() == 0);
        setKejainView(kjList);
    }

    private void setKejainView(final ArrayList<VideoDetailBean.DetailBean.CoursewareListBean> kjList) {
        if (kjList.size() == 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvOutLine.setLayoutManager(linearLayoutManager);

        KeJianAdapter keJianAdapter = new KeJianAdapter(R.layout.kejian_item, kjList);
        rvOutLine.setAdapter(keJianAdapter);

        // Each tap repeats the permission request, so permission is checked again on every item
        // tap, not once per fragment.
        keJianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                PermissionUtils
                        .permission("android.permission-group.STORAGE")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                // Shows the helper's rationale dialog, labelled "read/write SD
                                // card", and passes shouldRequest so the user's choice there
                                // decides whether the request goes ahead.
                                PermissionHelper.showRationaleDialog(shouldRequest, "读写SD卡", null);
                            }
                        })
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // position indexes the same list the adapter was given; for
                                // example, tapping the third row gives position 2 and opens
                                // kjList.get(2).
                                VideoDetailBean.DetailBean.CoursewareListBean bean = kjList.get(position);
                                Intent intent = new Intent(mContext, OfficeActivity.class);
                                // The name and address are passed under the extra keys "title" and
                                // "pdf_url".
                                intent.putExtra("title", bean.getCoursewareName());
                                intent.putExtra("pdf_url", bean.getShowAddress());
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // Only a permanent denial gets a response; a denial that can still
                                // be asked again does nothing until the next tap.
                                if (!permissionsDeniedForever.isEmpty()) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    // The dialog needs a live activity window; with none on top,
                                    // nothing is shown.
                                    if (topActivity == null) {
                                        return;
                                    }
                                    // The dialog cannot be cancelled, so the user must pick a
                                    // button: confirm opens the app settings, and the cancel
                                    // listener does nothing itself.
                                    new AlertDialog(topActivity).builder().setTitle("注意")
                                            .setMsg("您已禁止调用读写SD卡权限，需在系统设置中重新开启才可正常使用，现在去开启吗？")
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    PermissionUtils.openAppSettings();
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                            .setCancelable(false).show();
                                }
                            }
                        })
                        .request();
            }
        });
    }

    /**
     * When the list is empty, it shows a one-row list whose single entry is the string "O" and
     * feeds it to EmptyAdapter.
     */
    private void setRl_emptyVisible(boolean isEmpty) {
        rl_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        llKj.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
            ryEmpty.setLayoutManager(linearLayout);
            List<String> strings = new ArrayList();
            strings.add("O");
            EmptyAdapter adapter = new EmptyAdapter(R.layout.ry_item, strings);
            ryEmpty.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalogue;
    }

    /**
     * Returns a fragment with no arguments, so the caller must set arguments carrying "kejian"
     * before initData runs.
     */
    public static CatalogueFragment getInstance() {
        return new CatalogueFragment();
    }

    @Override
    public boolean needEventBus() {
        return false;
    }
}
