/*
 * Shows one level of a department tree as a list of sub-departments followed by people. Each
 * person row offers calling, following and chatting. onViewCreated reads the school and user ids
 * from the shared-preference cache and then chooses a parent id. That parent id is 0 when the
 * fragment has no arguments, or the parentId argument set by newInstance when it does.
 * initDepartmentData wires a StaffAdapter to the two shared lists and starts the department
 * request; when the response arrives, those lists are refilled in place. Tapping a department
 * opens another StaffFragment screen for that child, and follow changes post an EventBus event.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.AddOrDeleteFocusEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.StaffAdapter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.DepartmentPeopleBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class StaffFragment extends MvpFragment {

  @BindView(R.id.rv_items)
  RecyclerView rvItems;
  private StaffAdapter staffAdapter;
  @BindView(R.id.title_bar)
  TitleBar titleBar;
  private String userId;
  Unbinder unbinder;
  @BindView(R.id.fl_search)
  FrameLayout flSearch;
  /**
   * Backing lists given to StaffAdapter. getDepartments refills these same objects rather than
   * replacing them, so the adapter sees each new response.
   */
  List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.DepartmentBean> mDepartments = new ArrayList<>();
  List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> mpeopleAndCollects = new ArrayList<>();
  /**
   * School id from the cache, 999 when nothing is stored. It is sent with every department query.
   */
  private int schId;

  /**
   * No presenter is created; this screen calls RetrofitManage directly.
   */
  @Override
  public void inject() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_staff;
  }


  /**
   * The arguments bundle marks a sub-department screen: getIntentData treats any non-null
   * arguments as this case. For example, newInstance(12, "Math") titles the bar "Math" and loads
   * the children of 12.
   */
  public static StaffFragment newInstance(int parentId, String titleName) {
    StaffFragment staffFragment = new StaffFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("parentId", parentId);
    bundle.putString("titleName", titleName);
    staffFragment.setArguments(bundle);
    return staffFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both ids must be loaded before getIntentData, because it starts the request that sends
    // userId and schId.
    schId = CacheFactory.loadSpCache("school_id", int.class, 999);
    userId = CacheFactory.loadSpCache("user_id", String.class, null);
    getIntentData();

  }

  private void getIntentData() {
    if (getArguments() != null) {
      initTwoDepartmentData();
    } else {
      initDepartmentData(0);
    }
  }


  /**
   * Opens a ContainerActivity hosting a new StaffFragment, passing the tapped department's id and
   * name as intent extras, so each tree level gets its own screen.
   */
  private void jump2Contacts(int id, String name) {
    getNotNullActivity().startActivity(ContainerActivity.getIntent(getNotNullActivity(), StaffFragment.class)
            .putExtra("parentId", id).putExtra("titleName", name));
  }


  private void initTwoDepartmentData() {
    // getInt returns 0 when the key is absent, the same parent id used for the root list.
    int parentId = getArguments().getInt("parentId");
    String titleName = getArguments().getString("titleName");
    if (titleName != null) {
      titleBar.setTitleName(titleName);
    }
    initDepartmentData(parentId);
  }

  private void initDepartmentData(int parentId) {
    // The adapter is attached before getDepartments so that the response's notifyDataSetChanged
    // has an adapter to update. The click listener is set on the same adapter instance.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getNotNullActivity());
    staffAdapter = new StaffAdapter(getNotNullActivity(), mDepartments, mpeopleAndCollects);
    rvItems.setLayoutManager(linearLayoutManager);
    rvItems.setAdapter(staffAdapter);
    getDepartments(parentId);
    staffAdapter.setOnItemViewClickListener(new StaffAdapter.OnItemViewClickListener() {
      @Override
      public void onDepartmentItemClick(int pos, int parentId, String titleName) {
        //点击部门，跳到联系人页面
        jump2Contacts(parentId, titleName);
      }

      @Override
      public void callPhone(String phoneNum) {
        //打电话
        if (phoneNum == null) {
          alertWarn("电话号码为空");

        } else {
          // ACTION_DIAL only opens the dialer with the number filled in, so nothing is dialed
          // without the user; a null number shows a warning instead.
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_DIAL);
          intent.setData(Uri.parse("tel:" + phoneNum));
          startActivity(intent);
        }
      }

      @Override
      public void addFocus(boolean isCheck, String collectUserId) {
        // A null user id is ignored silently. isCheck true calls the fragment's own addFocus;
        // false calls deleteFocus.
        if (collectUserId != null) {
          if (isCheck) {
            StaffFragment.this.addFocus(collectUserId);
          } else {
            deleteFocus(collectUserId);
          }
        }
      }

      @Override
      public void startChat(String targetId, String defaultName) {
        // Chat needs both the cached userId and the target; a null target shows a failure warning
        // and opens nothing.
        if (targetId != null) {
          LCHelper.startP2PChat(getActivity(), userId, targetId, defaultName);
        } else {
          alertWarn("打开聊天失败");
        }
      }
    });
  }

  private void deleteFocus(String collectUserId) {
    RetrofitManage.getInstance().deleteFocus(collectUserId, -1, 1, userId)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<DeleteFocusBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                alertWarn("取消关注失败");
              }

              @Override
              public void onNext(DeleteFocusBean deleteFocusBean) {
                // Only response code 1 counts as success, then AddOrDeleteFocusEvent(true) goes to
                // the default EventBus; any other code or an error shows a warning.
                if (deleteFocusBean.getCode() == 1) {
                  alertSuccess("取消关注成功");
                  EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                } else {
                  alertWarn("取消关注失败");
                }

              }
            });
  }

  private void addFocus(String collectUserId) {
    // User type defaults to "P" when unset. Only type "P" sends the cached student id; for any
    // other type stuId stays null.
    String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
    String stuId = null;
    if (userType.equals("P")) {
      stuId = CacheFactory.loadSpCache("student_id", String.class, null);
    }
    RetrofitManage.getInstance().addFocus(userId, -1, collectUserId, 1, null, stuId)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<DeleteFocusBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                alertWarn("关注失败");
              }

              @Override
              public void onNext(DeleteFocusBean deleteFocusBean) {
                if (deleteFocusBean.getCode() == 1) {
                  alertSuccess("关注成功");
                  // Adding posts the same event with true as deleting does, so subscribers cannot
                  // tell the two apart from the flag.
                  EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                } else {
                  alertWarn("关注失败");
                }
              }
            });
  }

  private void getDepartments(int parentId) {
    RetrofitManage.getInstance().getDepartmentPeople(parentId, userId, schId)
            .compose(TransformUtils.defaultSchedulers())
            .subscribe(new Subscriber<DepartmentPeopleBean>() {
              @Override
              public void onCompleted() {

              }

              // Errors are dropped, leaving whatever rows were already shown.
              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onNext(DepartmentPeopleBean departmentsBean) {
                DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean departmentpeoples = departmentsBean.getDatas().getDepartmentpeoples();
                List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.DepartmentBean> department = departmentpeoples.getDepartment();
                List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> peopleAndCollect = departmentpeoples.getPeopleAndCollect();
                // Clearing both lists before adding keeps them in step with one response; the
                // department rows and people rows are replaced together.
                mDepartments.clear();
                mpeopleAndCollects.clear();
                mDepartments.addAll(department);
                mpeopleAndCollects.addAll(peopleAndCollect);
                staffAdapter.notifyDataSetChanged();
              }
            });
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView; this must stay paired with ButterKnife.bind,
    // since unbinding twice throws.
    unbinder.unbind();
  }

  @OnClick(R.id.fl_search)
  public void onViewClicked() {
    // Opens the search screen in its own ContainerActivity rather than inside this fragment.
    startActivity(ContainerActivity.getIntent(getNotNullActivity(), MySearchFragment.class));
  }


}
