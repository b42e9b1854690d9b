/*
 * Shows a subject's notes as a checkable list, lets the user delete the ticked ones, filters the
 * list by a grade > chapter > section drill-down, and opens a note's video. onCreateView reads the
 * SubjectDataBean argument and finds the views, initView wires the listeners, and
 * onActivityCreated runs initData, which fetches notes with the current gradeId, chapterId and
 * sectionId and rebuilds ll_content. Filter data from getShuaixuan feeds doActionFilter, which
 * builds three nested tiers of rows whose clicks set those ids, and the confirm button reruns
 * initData. managerNote sets checkbox visibility and checked state on every row, and each row's
 * checkbox listener keeps list_id in step for the delete request.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.user.bean.FilterData;
import com.belnevia.wisedu.user.bean.NoteBean;
import com.belnevia.wisedu.user.bean.NoteBeanData;
import com.belnevia.wisedu.user.bean.PlayAuthBean;
import com.belnevia.wisedu.widget.CustomNoteScrollView;
import com.ixsalio.http.model.BaseBean;
import com.ixsalio.http.model.SubjectDataBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.ixsalio.zzxx.util.JumpUtil;
import com.ixsalio.zzxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import zzxx.bean.FilterErrorExerciseBean;
import zzxx.db.dao.CheckGradeDao;

public class MyNoteFragment extends Fragment {
    CheckBox cb_all;
    TextView tv_delete;
    TextView tv_manager;
    View show_center;
    LinearLayout ll_content;
    /**
     * Key under which newInstance stores the subject and onCreateView reads it back.
     */
    private static final String EXTRA_CONTENT = "content";


    /**
     * Sent with every note request. In this class only the scroll-to-start callback writes it,
     * setting it to 1.
     */
    Integer page = 1;
    ProgressDialog progressDialog;

    CustomNoteScrollView scrollView;
    NoteBeanData beanData;
    /**
     * Ids of notes whose row checkbox is ticked. Duplicates are skipped on add, and tv_delete
     * joins the ids with dashes.
     */
    private List<Integer> list_id = new ArrayList<>();

    SubjectDataBean bean;
    /**
     * isSelect is manage mode and isSelectAll mirrors cb_all; both are passed to managerNote on
     * every change.
     */
    boolean isSelect = false;
    boolean isSelectAll = false;

    LinearLayout xuexiao_ll;
    LinearLayout zhangjie_ll;
    LinearLayout kemu_ll;
    TextView tv_one;
    TextView tv_two;


    TextView tv_three;
    TextView tv_reset;

    View tv_shaixuan_sure;
    View rl_top_manage;
    View rl_bottom;
    View rl_shuaixuan;
    View ll_bbb;
    /**
     * Current filter choice, passed unchanged to getStartFilterError. Each id is null until picked
     * in the drill-down, and the breadcrumb or reset handlers set it back to null.
     */
    String gradeId;


    Integer chapterId;
    Integer sectionId;
    /**
     * Set by initData and reused by getShuaixuan when it requests the filter tabs.
     */
    private String userId1;
    private int levelId;

    List<FilterErrorExerciseBean> datas = new ArrayList<>();

    /**
     * onCreateView casts this argument back, so the fragment needs to be created through this
     * factory to have a subject.
     */
    public static MyNoteFragment newInstance(SubjectDataBean content) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_CONTENT, content);
        MyNoteFragment tabContentFragment = new MyNoteFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.my_note_fragment_layout, null);
        // The subject's id is sent with the note list, filter and delete-related requests and is
        // passed to the video screen.
        bean = (SubjectDataBean) getArguments().getSerializable(EXTRA_CONTENT);
        ll_content = view.findViewById(R.id.ll_content);
        rl_top_manage = view.findViewById(R.id.rl_top_manage);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        rl_shuaixuan = view.findViewById(R.id.rl_shuaixuan);
        xuexiao_ll = view.findViewById(R.id.xuexiao_ll);
        zhangjie_ll = view.findViewById(R.id.zhangjie_ll);
        kemu_ll = view.findViewById(R.id.kemu_ll);
        show_center = view.findViewById(R.id.show_center);
        ll_bbb = view.findViewById(R.id.ll_bbb);

        initView(view);
        return view;
    }


    private void initView(View view) {
        cb_all = view.findViewById(R.id.cb_all);
        tv_manager = view.findViewById(R.id.tv_manager);
        tv_delete = view.findViewById(R.id.tv_delete);
        // initData's callbacks dismiss this dialog on success, error and completion.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setContent("加载中");
        progressDialog.setCancelAble(true);
        scrollView = view.findViewById(R.id.csv);

        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_shaixuan_sure = view.findViewById(R.id.tv_shaixuan_sure);
        // The filter button is disabled while manage mode is on, and re-enabled when manage mode
        // ends or a delete succeeds.
        View shauixuan = view.findViewById(R.id.ll_shuaixuan);
        tv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles manage mode. managerNote then shows or hides every row checkbox and the
                // bottom bar, and re-applies the current select-all state.
                if (isSelect) {
                    isSelect = false;
                    tv_manager.setText("管理");
                    shauixuan.setEnabled(true);

                } else {
                    isSelect = true;
                    tv_manager.setText("取消管理");
                    shauixuan.setEnabled(false);


                }
                managerNote(isSelect, isSelectAll);
            }
        });

        view.findViewById(R.id.ll_shuaixuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter panel opens only when at least one note row exists. It replaces the
                // list and locks the manage button until it is closed.
                if (ll_content.getChildCount() > 0) {
                    rl_shuaixuan.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    // tv_shaixuan_sure and tv_close both re-enable tv_manager.
                    tv_manager.setEnabled(false);
                    getShuaixuan();
                }

            }
        });
        // Closing hides the panel without refetching. Any grade, chapter or section picked stays
        // in the fields and applies to the next initData, for example after a delete.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_shuaixuan.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                tv_manager.setEnabled(true);
            }
        });

        // Ticking or unticking cb_all sets every row checkbox through managerNote. That fires each
        // row's own listener, which fills or empties list_id.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSelectAll = b;
                managerNote(isSelect, isSelectAll);

            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the ticked ids with dashes, so list_id [12, 7, 30] gives "12-7-30". An
                // empty list sends an empty string.
                String split_id = "";
                if (list_id.size() > 0) {
                    for (Integer id : list_id) {
                        if (split_id.equals("")) {
                            split_id = String.valueOf(id);
                        } else {
                            split_id = split_id + "-" + id;
                        }
                    }

                }
                RetrofitManage.getInstance().deleteNoteOrError(split_id).compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 1 counts as success: manage mode ends and select-all clears.
                        // managerNote unticks every row, which empties list_id through the row
                        // listeners, and then the list reloads. Any other code shows the server
                        // message.
                        if (baseBean.getCode() == 1) {
                            isSelect = false;
                            isSelectAll = false;
                            tv_manager.setText("管理");
                            shauixuan.setEnabled(true);
                            managerNote(isSelect, isSelectAll);
                            initData();
                        } else {
                            Toast.makeText(getContext(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The first call hides the bottom bar, because no rows exist yet.
        managerNote(false, false);
        // Only reaching the start does anything, and it resets page to 1. Reaching the end loads
        // nothing more.
        scrollView.setOnScrollChangeListener(new CustomNoteScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {
                page = 1;
            }

            @Override
            public void onScrollToEnd() {
            }
        });

        // Grade breadcrumb: goes back to the grade list and clears the chapter and section
        // choices. gradeId stays set until another grade is picked.
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuexiao_ll.setVisibility(View.VISIBLE);
                zhangjie_ll.setVisibility(View.GONE);
                kemu_ll.setVisibility(View.GONE);
                tv_three.setText("");
                tv_two.setText("");
                chapterId = null;
                sectionId = null;
            }
        });

        // Chapter breadcrumb: goes back to the chapter list and clears only the section choice.
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuexiao_ll.setVisibility(View.GONE);
                zhangjie_ll.setVisibility(View.VISIBLE);
                kemu_ll.setVisibility(View.GONE);
                tv_three.setText("");
                sectionId = null;
            }
        });

        // Section breadcrumb: only shows the section list again and clears nothing.
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuexiao_ll.setVisibility(View.GONE);
                zhangjie_ll.setVisibility(View.GONE);
                kemu_ll.setVisibility(View.VISIBLE);
            }
        });


        // Reset empties all three breadcrumbs and ids and returns to the grade list. Notes are not
        // refetched until the confirm button is pressed.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuexiao_ll.setVisibility(View.VISIBLE);
                zhangjie_ll.setVisibility(View.GONE);
                kemu_ll.setVisibility(View.GONE);
                show_center.setVisibility(View.VISIBLE);
                tv_one.setText("");
                tv_two.setText("");
                tv_three.setText("");
                gradeId = null;
                sectionId = null;
                chapterId = null;
            }
        });

        // Confirm closes the panel, unlocks the manage button, and reloads notes with whatever ids
        // are currently set.
        tv_shaixuan_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_shuaixuan.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                tv_manager.setEnabled(true);
                initData();
            }
        });

    }

    /**
     * Requests filter tabs for the subject, user and level, then hands the parsed result to
     * doActionFilter. Errors and null responses leave the previous grade rows as they were.
     */
    private void getShuaixuan() {


        RetrofitManage.getInstance().getFilterNoteTabs(bean.getId(), userId1, levelId).compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    // The untyped response is serialized back to JSON and parsed as FilterData, a
                    // Gson round trip that turns the generic map into the bean.
                    FilterData data = new Gson().fromJson(new Gson().toJson(o), FilterData.class);
                    doActionFilter(data);
                }
            }
        });

    }

    /**
     * Builds the grade tier. Tapping a grade rebuilds the chapter tier from that grade's chapters,
     * and tapping a chapter rebuilds the section tier. The captured finalI, finalJ and finalN
     * index into the same data object, so each click reads the grade, chapter or section it was
     * built from.
     */
    private void doActionFilter(FilterData data) {
        // Cleared first so reopening the panel replaces the grade rows instead of appending a
        // second copy.
        xuexiao_ll.removeAllViews();

        for (int i = 0; i < data.getDatas().size(); i++) {
            View mview = LayoutInflater.from(getContext()).inflate(R.layout.my_note_ls_shuaixuan_item, null);
            TextView tv_content = mview.findViewById(R.id.tv_content);
            tv_content.setText(data.getDatas().get(i).getGradeName());
            int finalI = i;
            mview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    show_center.setVisibility(View.GONE);
                    xuexiao_ll.setVisibility(View.GONE);
                    kemu_ll.setVisibility(View.GONE);
                    // The chapter tier is emptied on every grade tap, so tapping grade A and then
                    // grade B leaves only B's chapters.
                    zhangjie_ll.removeAllViews();
                    zhangjie_ll.setVisibility(View.VISIBLE);
                    tv_one.setVisibility(View.VISIBLE);
                    tv_one.setText(data.getDatas().get(finalI).getGradeName() + " > ");
                    // Picking a grade sets gradeId but leaves chapterId and sectionId as they
                    // were. Only the breadcrumb and reset handlers clear those.
                    gradeId = data.getDatas().get(finalI).getId();
                    for (int j = 0; j < data.getDatas().get(finalI).getChapters().size(); j++) {
                        View zhangjie_view = LayoutInflater.from(getContext()).inflate(R.layout.my_note_ls_shuaixuan_item, null);
                        TextView zhangjie_content = zhangjie_view.findViewById(R.id.tv_content);
                        zhangjie_content.setText(data.getDatas().get(finalI).getChapters().get(j).getChapterName());
                        int finalJ = j;
                        zhangjie_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                xuexiao_ll.setVisibility(View.GONE);
                                zhangjie_ll.setVisibility(View.GONE);
                                // The section tier is emptied on every chapter tap, so only the
                                // tapped chapter's sections are listed.
                                kemu_ll.removeAllViews();
                                kemu_ll.setVisibility(View.VISIBLE);
                                tv_two.setVisibility(View.VISIBLE);
                                tv_two.setText(data.getDatas().get(finalI).getChapters().get(finalJ).getChapterName() + " > ");
                                // Picking a chapter sets chapterId but does not touch sectionId.
                                chapterId = data.getDatas().get(finalI).getChapters().get(finalJ).getId();
                                for (int n = 0; n < data.getDatas().get(finalI).getChapters().get(finalJ).getSections().size(); n++) {
                                    View kemu_view = LayoutInflater.from(getContext()).inflate(R.layout.my_note_ls_shuaixuan_item, null);
                                    TextView kemu_content = kemu_view.findViewById(R.id.tv_content);
                                    kemu_content.setText(data.getDatas().get(finalI).getChapters().get(finalJ).getSections().get(n).getSectionName());
                                    ((LinearLayout) kemu_ll).addView(kemu_view);
                                    int finalN = n;
                                    kemu_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Picking a section sets the last id. Like the other
                                            // picks, it only affects the list once
                                            // tv_shaixuan_sure runs initData.
                                            sectionId = data.getDatas().get(finalI).getChapters().get(finalJ).getSections().get(finalN).getId();
                                            kemu_ll.setVisibility(View.VISIBLE);
                                            xuexiao_ll.setVisibility(View.GONE);
                                            zhangjie_ll.setVisibility(View.GONE);
                                            tv_three.setVisibility(View.VISIBLE);
                                            tv_three.setText(data.getDatas().get(finalI).getChapters().get(finalJ).getSections().get(finalN).getSectionName());
                                        }
                                    });
                                }

                            }
                        });
                        ((LinearLayout) zhangjie_ll).addView(zhangjie_view);

                    }

                }
            });
            xuexiao_ll.addView(mview);
        }
    }

    /**
     * Notes load first once the host activity exists, after onCreateView has found the views that
     * initData fills.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Reloads the whole note list. It refreshes the user id and level, then sends the current page
     * and filter ids. Each response replaces every row in ll_content.
     */
    private void initData() {
        // The user id comes from the preference cache and is null when absent. The level comes
        // from the grade database.
        userId1 = CacheFactory.loadSpCache("user_id", String.class, null);
        levelId = CheckGradeDao.getInstance().queryleveId();

        // A page size of Integer.MAX_VALUE asks for every matching note in one page. Null filter
        // ids are sent as they are.
        RetrofitManage.getInstance().getStartFilterError(userId1, bean.getId(), page, Integer.MAX_VALUE, levelId, gradeId, chapterId, sectionId).compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("TAG", throwable.toString());
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Object liveExercises) {
                // onNext runs before onCompleted, so the dialog is dismissed here as soon as data
                // arrives.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Same Gson round trip as the filter tabs: the generic response is re-encoded and
                // parsed as NoteBeanData.
                beanData = new Gson().fromJson(new Gson().toJson(liveExercises), NoteBeanData.class);
                ll_content.removeAllViews();
                // A non-empty result hides ll_bbb and shows the manage bar. An empty result does
                // the reverse.
                if (beanData.getDatas().size() > 0) {
                    ll_bbb.setVisibility(View.GONE);
                    rl_top_manage.setVisibility(View.VISIBLE);
                    for (NoteBean bean : beanData.getDatas()) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_note_ll_item, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_video_title = view.findViewById(R.id.tv_video_title);
                        CheckBox checkBox = view.findViewById(R.id.cb);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    // Checked before adding, so a repeated checked event does not
                                    // duplicate the id.
                                    if (!list_id.contains(bean.getId())) {
                                        list_id.add(bean.getId());
                                    }
                                } else {
                                    for (int i = 0; i < list_id.size(); i++) {
                                        // Removes every entry matching this note's id. The i--
                                        // keeps the index on the element that shifted into the
                                        // removed slot.
                                        if (list_id.get(i) == bean.getId()) {
                                            list_id.remove(i);
                                            i--;
                                        }
                                    }

                                }
                            }
                        });
                        tv_title.setText(bean.getDomContent());
                        tv_video_title.setText(bean.getVideoTitle());
                        ll_content.addView(view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a row fetches a play auth for the note's video id and
                                // opens the landscape player with it. Request errors are ignored.
                                RetrofitManage.getInstance().getPlayAuthByVid(bean.getVideAlipayVideoId()).compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onNext(Object o) {

                                        PlayAuthBean playAuthBean = new Gson().fromJson(new Gson().toJson(o), PlayAuthBean.class);
                                        // This local gradeId is the guest's chosen grade from the
                                        // database, not the filter field of the same name.
                                        String gradeId = CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId();
                                        // A null play auth shows a toast instead of opening the
                                        // player.
                                        if (playAuthBean.getDatas().getPlayAuth() != null) {
                                            // MyNoteFragment.this.bean is the subject, while bean
                                            // is the note captured from the loop. Chapter and
                                            // section ids are turned into strings by
                                            // concatenation.
                                            JumpUtil.jump2VideoActivity(getContext(), LandscapeVideoActivity.class, playAuthBean.getDatas().getPlayAuth(), bean.getVideAlipayVideoId(), bean.getVideoId(), MyNoteFragment.this.bean.getId(), bean.getChapterId() + "", bean.getSectionId() + "", gradeId, bean.getVideoDuration(), bean.getPressId(), bean.getFree(), bean.getVideoTitle());
                                        } else {
                                            ToastUtil.show(getContext(), "获取播放凭证失败");
                                        }
                                    }
                                });

                            }
                        });
                    }

                } else {
                    rl_top_manage.setVisibility(View.GONE);
                    ll_bbb.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Applies manage mode and select-all to every row. With select on, the checkboxes and bottom
     * bar are shown; with it off, both are hidden. isSelectAll ticks or unticks every checkbox,
     * and the row listeners update list_id to match. Because false unticks every row, toggling
     * manage mode clears rows the user ticked one by one. With no rows, it only hides the bottom
     * bar.
     */
    void managerNote(boolean select, boolean isSelectAll) {
        if (ll_content.getChildCount() > 0) {
            for (int i = 0; i < ll_content.getChildCount(); i++) {
                CheckBox checkBox = ll_content.getChildAt(i).findViewById(R.id.cb);
                if (select) {
                    rl_bottom.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    rl_bottom.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);

                }
                if (isSelectAll) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);

                }
            }

        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

}
