/*
 * Lists the user's identities and lets them switch the default identity, delete one, or toggle an
 * edit mode. inject creates a SwitchIdPresenter and hands it to MvpFragment before onViewCreated
 * asks it for the list. The presenter reports back through showIdentityList, which builds a
 * ChangeIdAdapter whose tap callbacks open confirmation sheets. Confirming runs switchId or
 * deleteUser, which call RetrofitManage directly and update the shared mIdentities list on
 * success. The title bar's right action flips the adapter between normal and editing, and
 * isEditing mirrors that state so taps do not offer switching while editing.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemBootManager;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.utils.LoginV5Helper;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.adapter.ChangeIdAdapter;
import com.belnevia.wisedu.todayschool.view.mvp.SwitchIdContract;
import com.belnevia.wisedu.todayschool.view.mvp.SwitchIdPresenter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.IdentityBean;
import com.ixsalio.http.model.UpdateInfoBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import rx.Subscriber;

public class SwitchIdFragment extends MvpFragment implements SwitchIdContract.View {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.ll_add_identity)
    LinearLayout llAddIdentity;

    /**
     * The same list object the adapter and the click callbacks read, so changes made in switchId
     * and deleteUser are seen by both.
     */
    List<IdentityBean.DatasBean.ListBean> mIdentities;
    ChangeIdAdapter mChangeIdentityAdapter;
    private SwitchIdPresenter presenter;

    /**
     * Set to true when the user leaves to add an identity.
     */
    boolean isNeedRestoreIdentity = false;
    /**
     * Mirrors the adapter's editing flag; while true, tapping a row opens no switch dialog.
     */
    private boolean isEditing = false;


    public static SwitchIdFragment newInstance() {
        return new SwitchIdFragment();
    }

    /**
     * Assigning mBasePresenter registers the presenter with the base class; it must exist before
     * onViewCreated calls getIdentityList.
     */
    @Override
    public void inject() {
        presenter = new SwitchIdPresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_switch_identity;
    }

    /**
     * Turns on the wave progress that showIdentityList closes when the list arrives.
     */
    @Override
    protected boolean isNeedWaveProgress() {
        return true;
    }

    @Override
    public void showIdentityList(List<IdentityBean.DatasBean.ListBean> identities) {
        // Progress closes before the empty check, so it also disappears when the list is null or
        // empty. In that case the adapter is left unchanged, which on first load means it stays
        // null.
        closeWaveProgress();
        if (identities != null && identities.size() > 0) {
            mIdentities = identities;
            mChangeIdentityAdapter = new ChangeIdAdapter(this, mIdentities);
            // Callbacks index into identities, the same list as mIdentities, so a row removed by
            // deleteUser is also gone here.
            mChangeIdentityAdapter.setOptionClickListener(new ChangeIdAdapter.OnOptionClickListener() {
                @Override
                public void onClickItem(View view, int position) {
                    IdentityBean.DatasBean.ListBean identity = identities.get(position);
                    // Switching is offered only outside edit mode and with at least two
                    // identities, since with one there is nothing to switch to.
                    if (!isEditing && identities.size() > 1) {
                        showSwitchDialog(identity);
                    }
                }

                @Override
                public void onClickDel(View view, int position) {
                    showDelDialog(identities.get(position), position);
                }
            });
            rvUser.setAdapter(mChangeIdentityAdapter);
            rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    private void switchId(IdentityBean.DatasBean.ListBean identity) {
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // The identity id is sent as a string along with the cached user id.
        int id = identity.getId();
        RetrofitManage.getInstance().switchUserIdentity(String.valueOf(id), userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<UpdateInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network errors are ignored, and the list stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateInfoBean updateInfoBean) {
                        // On code 1 every identity is unmarked and only the chosen one gets
                        // isDefault 1, then bootGuide is called with 7 and the activity.
                        if (updateInfoBean.getCode() == 1) {
                            for (IdentityBean.DatasBean.ListBean bean : mIdentities) {
                                bean.setIsDefault(0);
                            }
                            identity.setIsDefault(1);
                            SystemBootManager.getInstance().bootGuide(7, getNotNullActivity());
                        }
                    }
                });
    }

    private void showDelDialog(IdentityBean.DatasBean.ListBean listBean, int position) {
        // The sheet names the identity by nickname; deletion starts only from its single red item.
        new ActionSheetDialog(getActivity()).builder()
                .setTitle("确定删除" + listBean.getNickName() + "身份?")
                .addSheetItem("确定删除", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteUser(listBean, position);
                            }
                        }).show();
    }

    private void deleteUser(IdentityBean.DatasBean.ListBean listBean, int position) {
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // The identity id goes to deleteBind as an int, unlike switchId, which sends it as a
        // string.
        RetrofitManage.getInstance().deleteBind(listBean.getId(), userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("删除身份成功");
                            // The same position is removed from the list and passed to
                            // notifyItemRemoved, so the row animates out. That position is the one
                            // captured when the delete was tapped.
                            mIdentities.remove(position);
                            mChangeIdentityAdapter.notifyItemRemoved(position);
                        } else {
                            // On failure the server's own message is shown as the warning.
                            alertWarn(deleteFocusBean.getMessage());
                        }
                    }
                });
    }

    public void showSwitchDialog(IdentityBean.DatasBean.ListBean identity) {
        new ActionSheetDialog(getActivity()).builder()
                .setTitle("确定切换到" + identity.getNickName() + "?")
                .addSheetItem("确定切换", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switchId(identity);
                            }
                        }).show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add-identity row is hidden, though initListeners still gives it a click handler.
        llAddIdentity.setVisibility(View.GONE);

        // Fetching before initListeners is safe because the title-bar handler checks for a null
        // adapter until the list has arrived.
        presenter.getIdentityList();
        initListeners();
    }

    private void initListeners() {
        llAddIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedRestoreIdentity = true;
                LoginV5Helper.jump2AddIdentity(getActivity());
            }
        });

        titleBar.setRightActionClickListener(new TitleBar.RightActionClickListener() {
            @Override
            public void onClick(View view) {
                if (mChangeIdentityAdapter != null) {
                    if (mChangeIdentityAdapter.isEditing()) {
                        // Leaving edit mode uses an animation time of 0, so rows snap back without
                        // animating; the label returns to 编辑.
                        mChangeIdentityAdapter.setAnimationTime(0);
                        mChangeIdentityAdapter.setEditing(false);
                        mChangeIdentityAdapter.notifyDataSetChanged();
                        titleBar.setRightActionName("编辑");
                        isEditing = false;
                    } else {
                        // Entering edit mode animates for 300 ms. After 500 ms a second redraw
                        // runs with the time set to 0, so later refreshes do not replay the
                        // animation.
                        mChangeIdentityAdapter.setAnimationTime(300);
                        mChangeIdentityAdapter.setEditing(true);
                        mChangeIdentityAdapter.notifyDataSetChanged();
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mChangeIdentityAdapter.notifyDataSetChanged();
                                //待动画播放完毕关闭动画
                                mChangeIdentityAdapter.setAnimationTime(0);
                            }
                        }, 500);
                        titleBar.setRightActionName("完成");
                        isEditing = true;
                    }
                }
            }
        });
    }


}
