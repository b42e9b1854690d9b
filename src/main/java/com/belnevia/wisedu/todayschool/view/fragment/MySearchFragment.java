/*
 * Shows a search box for looking up teachers by name within the cached school, and lists the
 * matches with call, follow and chat actions. The school and user ids are read from the
 * shared-preference cache once the view is created, and every request reuses them. Pressing the
 * keyboard's search action with non-blank text sends a request. Its result replaces the list's
 * adapter and switches between the list and an empty-state layout. Follow toggles from the adapter
 * send add or delete requests and post an AddOrDeleteFocusEvent on the default EventBus when they
 * succeed; the search subscription and the view bindings are released when the view is destroyed.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.AddOrDeleteFocusEvent;
import com.belnevia.wisedu.todayschool.lccode.LCHelper;
import com.belnevia.wisedu.todayschool.view.adapter.SearchTeacherAdapter;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.model.TeacherSearchBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class MySearchFragment extends MvpFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    private int schId;
    private String userId;
    /**
     * Only the latest search request is kept here, so onDestroyView can cancel it.
     */
    private Subscription searchSubscription;

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view that the base class returns, so the @BindView fields stay null until this
        // method has run.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached ids are loaded before the listeners are set, so any search the user starts
        // already has schId and userId.
        initView();
        initListener();
    }

    private void initView() {
        // Falls back to 999 when no school id is cached.
        schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trims the text, so input made only of spaces counts as empty and the search key
                // is not consumed.
                String s = etSearch.getText().toString().trim();

                // 若s为空 不响应search事件
                if (TextUtils.isEmpty(s)) return false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (content.length() > 0) {
                        search(content);
                    } else {
                        alertWarn("请输入姓名");
                    }
                    // Returning true consumes the search action, so the editor does not also
                    // handle it.
                    return true;
                }

                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                if (TextUtils.isEmpty(searchText)) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the search field does
                    // not change width while typing.
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void addFocus(String collectUserId) {
        // A missing user type is treated as "P", and only that type also sends the cached student
        // id; other types send a null student id.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "P");
        String stuId = null;
        if (userType.equals("P")) {
            stuId =
                    CacheFactory.loadSpCache("student_id", String.class, null);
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
                        // Only a response code of 1 counts as success; any other code, or a failed
                        // request, shows the same warning.
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("关注成功");
                            // Posts an event with the flag true.
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                        } else {
                            alertWarn("关注失败");
                        }
                    }
                });
    }

    private void deleteFocus(String collectUserId) {
        // Takes the same collectUserId and userId as addFocus, but the argument order differs.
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
                        if (deleteFocusBean.getCode() == 1) {
                            alertSuccess("取消关注成功");
                            // Posts the same event as a successful add, with the flag true.
                            EventBus.getDefault().post(new AddOrDeleteFocusEvent(true));
                        } else {
                            alertWarn("取消关注失败");
                        }
                    }
                });
    }

    private void search(String content) {
        // Each call overwrites the stored subscription with the new request.
        searchSubscription = RetrofitManage.getInstance().getTeacherSearch(schId, content,userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<TeacherSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TeacherSearchBean teacherSearchBean) {
                        List<TeacherSearchBean.DatasBean.DepartmentpeoplesBean> departmentpeoples = teacherSearchBean.getDatas().getDepartmentpeoples();
                        // A new layout manager and adapter are created for every result, so the
                        // list is rebuilt from scratch rather than updated in place.
                        LinearLayoutManager ll = new LinearLayoutManager(getNotNullActivity());
                        rvSearch.setLayoutManager(ll);
                        SearchTeacherAdapter mAdapter = new SearchTeacherAdapter(getNotNullActivity(), departmentpeoples);
                        rvSearch.setAdapter(mAdapter);
                        mAdapter.setOnItemViewClickListener(new SearchTeacherAdapter.OnItemViewClickListener() {
                            @Override
                            public void onCallClick(int pos, String phoneNum) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phoneNum);
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void onAddFocus(boolean isCheck, String collectUserId) {
                                // A null id from the adapter is ignored; otherwise the checked
                                // state picks the request, for example isCheck true sends addFocus
                                // and false sends deleteFocus.
                                if (collectUserId != null) {
                                    if (isCheck) {
                                        addFocus(collectUserId);
                                    } else {
                                        deleteFocus(collectUserId);
                                    }
                                }

                            }

                            @Override
                            public void onChatClick(int pos, String teaid, String teacherName) {
                                LCHelper.startP2PChat(getActivity(), userId, teaid, teacherName);
                            }
                        });
                        // An empty list shows rlEmpty and removes the list from the layout; any
                        // other size does the reverse.
                        if (departmentpeoples.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending search so that its callback does not touch views after they have been
        // unbound.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Unbinding comes last, after super.onDestroyView and the cancellation.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // Clearing the text triggers afterTextChanged, which hides this delete icon again.
        etSearch.setText("");
    }

    public static MySearchFragment newInstance() {
        MySearchFragment fragment = new MySearchFragment();
        return fragment;
    }

}
