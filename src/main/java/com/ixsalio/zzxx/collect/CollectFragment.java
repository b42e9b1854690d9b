/*
 * Shows one page of collected courses for a subject as a grid, with a drill-down filter of grade,
 * chapter and section, a selection mode and deletion. onCreateView either restores the page's
 * FragmentState from the activity-scoped CollectViewModel or starts a fresh load. getData turns
 * the chosen filter positions into server ids, requests the item list and, alongside it, the
 * filter tree. The filter keeps three positions, with -1 meaning unset, and show() walks them
 * level by level to decide which names the list offers and what breadcrumb to print. The page
 * whose subId matches the ViewModel's page number registers with CollectControl to receive select,
 * delete and filter commands, and each pause writes the page's state back into the ViewModel.
 */
package com.ixsalio.zzxx.collect;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.CourseDetailActivity;
import com.ixsalio.zzxx.collect.adapter.CollectGridViewAdapter;
import com.ixsalio.zzxx.collect.control.CollectControl;
import com.ixsalio.zzxx.collect.control.CollectControlCallback;
import com.ixsalio.zzxx.collect.control.CollectNet;
import com.ixsalio.zzxx.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import widget.ProgressDialog;

import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.LoginBean;
import zzxx.bean.SubjectCourseCollectionBean;
import zzxx.db.dao.CheckGradeDao;

/**
 * The lint suppression covers the non-default constructor; that constructor stores its two values
 * in the arguments bundle, and onCreateView reads them back from there.
 */
@SuppressLint("ValidFragment")
public class CollectFragment extends Fragment implements CollectControlCallback.MainControl, CollectGridViewAdapter.OnClick {

    private String TAG = "CollectFragment";
    private CollectGridViewAdapter adapter;
    private CollectViewModel viewModel;
    private GridView gv_activity_error_exercises;
    /**
     * The subject this page lists; it is also compared with the ViewModel's page number to decide
     * whether this page is active.
     */
    private int subId;
    private LinearLayout ll_empty, ll_filtrate;
    private ListView lv_filtrate;
    private TextView tv_filtrate1;
    private ImageView tv_filtrate2;
    private Button btn_filtrate1, btn_filtrate2;
    /**
     * True while selection mode is on; grid taps then stop opening course details.
     */
    private boolean isSelect = false;
    private boolean isFiltrate = false;
    /**
     * Gates the loading dialog in showLoading.
     */
    private boolean isActive=false;
    /**
     * Passed to CollectControl when this page becomes active.
     */
    private boolean isEmpty=false;
    /**
     * This page's slot in the ViewModel's FragmentState list.
     */
    private int num = 0;
    private CollectNet collectNet;
    private CollectViewModel.FragmentState fragmentState;
    private ProgressDialog progressDialog;
    /**
     * Current items; grid positions and the keys of the selection map index into this list.
     */
    List<SubjectCourseCollectionBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Filter tree from the server. gradeId indexes this list, chapterBeans holds the chosen
     * grade's chapters, and sectionBeans holds the chosen chapter's sections.
     */
    private List<FilterErrorExerciseBean> filterErrorExerciseBeans = new ArrayList<>();
    private List<FilterErrorExerciseBean.chapterBean> chapterBeans = new ArrayList<>();
    private List<FilterErrorExerciseBean.sectionBean> sectionBeans = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    private List<String> chapterList = new ArrayList<>();
    private List<String> sectionList = new ArrayList<>();
    /**
     * These are positions in the filter list, not server ids, and -1 means the level is unset;
     * getData converts them to ids.
     */
    private int gradeId = -1;
    private int chapterId = -1;
    private int sectionId = -1;

    public CollectFragment() {
    }

    /**
     * The values go into the arguments so that they survive when the fragment is recreated through
     * the no-arg constructor.
     */
    public CollectFragment(int subId, int num) {
        Bundle bundle = new Bundle();
        bundle.putInt("subId", subId);
        bundle.putInt("num", num);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requireArguments throws when no arguments were set, so the no-arg constructor only works
        // when arguments are supplied separately.
        subId = requireArguments().getInt("subId");
        num = requireArguments().getInt("num");
        View view = inflater.inflate(R.layout.collect_fragment, container, false);

        //初始化视图
        init(view);

        //初始化监听
        initListener();

        //初始化点击事件
        onClick();

        // Expects setNum to have filled the ViewModel list with a slot for this num. A null slot
        // means nothing was saved, so the page starts with a fresh state and loads.
        fragmentState = viewModel.getFragmentState().getValue().get(num);
        if (fragmentState == null) {
            fragmentState = new CollectViewModel.FragmentState();
            getData();
        } else {
            fragmentState = viewModel.getFragmentState().getValue().get(num);
            listBeans = fragmentState.getListBeans();
            filterErrorExerciseBeans = fragmentState.getFilterErrorExerciseBeans();
            gradeId = fragmentState.getGradeId();
            chapterId = fragmentState.getChapterId();
            sectionId = fragmentState.getSectionId();
            isFiltrate = fragmentState.getFiltrate();
            if (gradeId != -1) {
                // Rebuilds the chosen grade's chapter list from the cached tree so show() and
                // getData can index chapterId; TTChapterId recomputes sectionBeans later.
                chapterBeans = filterErrorExerciseBeans.get(gradeId).getChapters();
            }
            initData();

        }


        return view;
    }

    private void initData() {
        if(listBeans.size()>0){
            this.isEmpty=false;

            // Restores whether the filter panel was open when the state was saved.
            setFiltrate(isFiltrate);

            // Calls the List overload of data, not the Map overload that writes the selection map.
            data(listBeans);
            // Rebuilds the filter list and breadcrumb from the restored positions.
            show();
        }else {
            this.isEmpty=true;

            isEmpty();
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void init(View view) {
        Application application = getActivity().getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        gv_activity_error_exercises = view.findViewById(R.id.gv);

        ll_empty = view.findViewById(R.id.ll_empty);
        ll_filtrate = view.findViewById(R.id.ll_filtrate);
        lv_filtrate = view.findViewById(R.id.lv_filtrate);

        tv_filtrate1 = view.findViewById(R.id.tv_filtrate1);
        tv_filtrate2 = view.findViewById(R.id.tv_filtrate2);
        btn_filtrate1 = view.findViewById(R.id.btn_filtrate1);
        btn_filtrate2 = view.findViewById(R.id.btn_filtrate2);

        // Uses the activity's store, so every CollectFragment page in that activity shares one
        // CollectViewModel.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), factory).get(CollectViewModel.class);

        adapter = new CollectGridViewAdapter(getContext());
        gv_activity_error_exercises.setAdapter(adapter);
        adapter.onClick(this);

        collectNet = new CollectNet();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The observer is tied to the view lifecycle, so it is removed when this view is
        // destroyed. Each page change clears selection mode on every page. Only the page whose
        // subId matches becomes active and takes the control callbacks.
        viewModel.getPageNum().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                unselect();
                if (integer.equals(subId)) {
                    isActive=true;
                    CollectControl.getInstance().setMainCallback(CollectFragment.this);
                    CollectControl.getInstance().isEmpty(num,isEmpty);
                }
            }
        });

        gv_activity_error_exercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!isSelect) {
                    // The guest's chosen grade id is passed as the last argument of the
                    // course-detail jump.
                    String auxiliaryCourseName = CheckGradeDao.getInstance().getGuestChooseGrade().getGradeId();
                    SubjectCourseCollectionBean.ListBean listBean = listBeans.get(position);
                    // Items without a video id open nothing; Integer.valueOf throws if the id is
                    // not numeric.
                    if (listBean.getVideoId() != null) {
                        JumpUtil.jump2CourseDetailActivity(requireContext(), CourseDetailActivity.class,
                                Integer.valueOf(listBean.getVideoId()), listBean.getChapterId(), listBean.getSectionId(),
                                auxiliaryCourseName);
                    }
                }
            }
        });

        lv_filtrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position at the next unset level, then redraws the list for
                // the following level.
                show(position);
                show();
            }
        });
    }


    /**
     * 初始化点击事件
     */
    public void onClick() {
        /**
         *  筛选范围 >点击事件
         */
        tv_filtrate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one level by clearing the deepest chosen position, so with grade,
                // chapter and section set, three taps clear them in turn.
                if (sectionId != -1) {
                    sectionId = -1;
                } else if (chapterId != -1) {
                    chapterId = -1;
                } else if (gradeId != -1) {
                    gradeId = -1;
                }
                show();
            }
        });

        /**
         * 关闭筛选 点击事件
         */
        tv_filtrate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel without reloading; the chosen positions stay and apply at the
                // next getData.
                isFiltrate = false;
                setFiltrate(isFiltrate);

                CollectControl.getInstance().closeFiltrate();
            }
        });

        /**
         * 清空已选 点击事件
         */
        btn_filtrate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every level makes show() go back to listing grades.
                gradeId = -1;
                chapterId = -1;
                sectionId = -1;

                show();
            }
        });

        /**
         * 完成 点击事件
         */
        btn_filtrate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and reloads the list with the chosen grade, chapter and
                // section.
                isFiltrate = false;

                setFiltrate(isFiltrate);

                CollectControl.getInstance().closeFiltrate();

                getData();
            }
        });
    }


    public void setListViewAdapter(List<String> list) {
        // A new adapter is built for each level, replacing the previous list contents.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, list);
        lv_filtrate.setAdapter(arrayAdapter);

    }

    private void setFiltrate(boolean isKeepGoing) {
        if (isKeepGoing) {
            ll_filtrate.setVisibility(View.VISIBLE);
        } else {
            ll_filtrate.setVisibility(View.GONE);
        }
    }

    /**
     * 全选
     */
    @Override
    public void allSelect() {
        // allSelect and allUnselect leave isSelect unchanged; only select and unselect change it.
        adapter.select(true, true);
    }

    /**
     * 全不选
     */
    @Override
    public void allUnselect() {
        adapter.select(true, false);
    }

    /**
     * 选择
     */
    @Override
    public void select() {
        // Turns selection mode on, so grid taps stop opening course details.
        isSelect = true;
        adapter.select(true, false);
    }

    /**
     * 取消选择
     */
    @Override
    public void unselect() {
        isSelect = false;
        adapter.select(false, false);
    }


    @Override
    public void setData(Map<Integer, Boolean> maps) {

    }

    /**
     * 删除
     */
    @Override
    public void delete_() {
        // Deletes the items whose entries are true in the selection map held by the ViewModel.
        deleteData(viewModel.getMaps().getValue());
    }

    /**
     * 点击 “筛选”
     */
    @Override
    public void filtrate() {
        isFiltrate = true;
        setFiltrate(isFiltrate);

        show();
    }

    @Override
    public void data(Map<Integer, Boolean> maps) {
        // Stores the grid's selection map in the ViewModel, where delete_ reads it back.
        viewModel.setMaps(maps);
    }

    /**
     * 删除收藏
     *
     * @param map
     */
    public void deleteData(Map<Integer, Boolean> map) {
        // Keys are read as positions 0 to size-1, and each key must be present because map.get(i)
        // is unboxed. Example: {0:true, 1:false, 2:true} over items with collect ids 11, 12 and 13
        // builds "11-13-".
        if (map.size() > 0) {
            String est = "";
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    est = est + listBeans.get(i).getCollectId() + "-";
                }
            }
            delete(est);
        }
    }

    private void delete(String getdeleteCourseCollection) {
        String est = getdeleteCourseCollection;
        // An empty string means nothing was checked, so no request is sent.
        if (TextUtils.isEmpty(est)) {
            return;
        }
        // Drops the trailing dash, so "11-13-" becomes "11-13".
        est = est.substring(0, est.length() - 1);

        CollectNet.getInstance().getdeleteCourseCollection(est, new CollectNet.Data() {
            @Override
            public <T> void success(T t) {

                LoginBean loginBean = (LoginBean) t;

                // After a deletion the filter is cleared and the list reloads with no grade,
                // chapter or section.
                gradeId = -1;
                chapterId = -1;
                sectionId = -1;

                getData();

                // Shows the server's message from the response when it has one.
                if (loginBean.getDatas() != null) {
                    Toast.makeText(getContext(), loginBean.getDatas() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getFilterCollection() {
        CollectNet.getInstance().getFilterCollection(subId, new CollectNet.Data() {
            @Override
            public <T> void success(T t) {

                // The field is replaced even by an empty list, but only a non-empty tree is
                // written into the saved state and the ViewModel.
                filterErrorExerciseBeans = (List<FilterErrorExerciseBean>) t;

                if (filterErrorExerciseBeans.size() > 0) {
                    fragmentState.setFilterErrorExerciseBeans(filterErrorExerciseBeans);

                    viewModel.setFragmentState(num, fragmentState);
                }
            }
        });
    }


    /**
     * 根据年级_chapter_section  id 获取 收藏列表
     */
    private void getData() {
        // Shows the dialog only if this page is active.
        showLoading();
        // The locals shadow the fields, so this. reads the chosen positions. Each position becomes
        // a server id, and null means no filter at that level. Example: gradeId 1 and chapterId 0
        // send the id of grade 1 and of its first chapter, with section null.
        String gradeId = null;
        Integer chapterId1 = null;
        Integer sectionId = null;
        if (this.gradeId == -1) {
            gradeId = null;
        } else gradeId = filterErrorExerciseBeans.get(this.gradeId).getId();
        if (this.chapterId != -1) {
            chapterId1 = chapterBeans.get(this.chapterId).getId();
        } else chapterId1 = null;
        if (this.sectionId != -1) {
            sectionId = sectionBeans.get(this.sectionId).getId();
        } else sectionId = null;
        collectNet.getCourseSubjectCollect(subId, gradeId, chapterId1, sectionId, new CollectNet.Data() {
            @Override
            public <T> void success(T t) {

                listBeans = (List<SubjectCourseCollectionBean.ListBean>) t;

                // The state object is stored in this page's slot only when items came back. The
                // ViewModel keeps that same reference, so setListBeans below also reaches it.
                if (listBeans.size() > 0) {
                    viewModel.setFragmentState(num, fragmentState);
                }

                fragmentState.setListBeans(listBeans);


                data(listBeans);
                hideLoading();
            }
        });
        // Issued right after the list request without waiting for its reply, so either response
        // may arrive first.
        getFilterCollection();
    }


    /**
     * A non-empty list fills the grid; an empty one switches to the empty view.
     */
    private void data(List<SubjectCourseCollectionBean.ListBean> listBeans) {
        if (listBeans.size() > 0) {
            this.isEmpty = false;
            adapter.setData(listBeans);
            adapter.notifyDataSetChanged();
            gv_activity_error_exercises.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {
            this.isEmpty = true;
            isEmpty();
        }
    }

    private void isEmpty() {
        ll_empty.setVisibility(View.VISIBLE);
        gv_activity_error_exercises.setVisibility(View.GONE);
        // Also hides the filter panel, so an empty page shows only the empty layout.
        ll_filtrate.setVisibility(View.GONE);
    }


    public void show() {
        String est = "";

        // With no filter tree yet, this triggers a full reload instead of drawing a list, and
        // getData also fetches the tree.
        if (filterErrorExerciseBeans == null || filterErrorExerciseBeans.size() < 1) {
            getData();
        } else {
            // Each TT method fills the list for the first unset level and returns false, which
            // stops the chain. Sections are listed only when grade and chapter are set and the
            // chapter has sections.
            if (TTGradeId() && TTChapterId()) {
                TTSectionId();
            }
        }

        // Breadcrumb of chosen names, each cut by text() and joined with "  >  ". Example: grade
        // "Grade Seven" and chapter "Ch1" give "Grad…  >  Ch1  >  ".
        if (gradeId != -1) {
            est = est + text(filterErrorExerciseBeans.get(gradeId).getGradeName()) + "  >  ";
        }
        if (chapterId != -1) {
            est = est + text(chapterBeans.get(chapterId).getChapterName()) + "  >  ";
        }
        if (sectionId != -1) {
            est = est + text(sectionBeans.get(sectionId).getSectionName());
        }

        // With nothing chosen, the text is centered and prompts the user to choose a range.
        if (est.equals("")) {
            tv_filtrate1.setGravity(Gravity.CENTER);
            tv_filtrate1.setText("请选择筛选范围");
        } else {
            tv_filtrate1.setGravity(Gravity.START);
            tv_filtrate1.setText(est);

        }

    }

    public String text(String text) {
        String est = text;
        // Names longer than four characters keep their first four plus an ellipsis, so "ABCDEF"
        // gives "ABCD…", while "ABCD" stays unchanged.
        if (text.length() > 4) {
            est = text.substring(0, 4) + "…";
        }
        return est;
    }

    /**
     * With no grade chosen, lists every grade name and returns false; otherwise returns true and
     * leaves the list alone.
     */
    private boolean TTGradeId() {
        List<String> list = new ArrayList<>();


        if (gradeId == -1) {
            for (int i = 0; i < filterErrorExerciseBeans.size(); i++) {
                list.add(filterErrorExerciseBeans.get(i).getGradeName());
            }
            gradeList = list;

            setListViewAdapter(gradeList);
            return false;
        } else
            return true;
    }

    /**
     * Assumes a grade is chosen. With no chapter chosen, it lists that grade's chapters and
     * returns false. With a chapter chosen, it loads that chapter's sections and returns true only
     * if they exist, so a chapter without sections keeps the chapter list on screen.
     */
    private boolean TTChapterId() {
        List<String> list = new ArrayList<>();
        if (chapterId == -1) {
            chapterBeans = filterErrorExerciseBeans.get(gradeId).getChapters();
            for (int i = 0; i < chapterBeans.size(); i++) {
                list.add(chapterBeans.get(i).getChapterName());
            }
            chapterList = list;

            setListViewAdapter(chapterList);
            return false;
        } else {
            sectionBeans = chapterBeans.get(chapterId).getSections();
            if (sectionBeans != null)
                return true;
            else
                return false;
        }
    }

    /**
     * Lists the chosen chapter's sections and returns true only if a section is already chosen;
     * show() ignores the return value.
     */
    private boolean TTSectionId() {
        List<String> list = new ArrayList<>();
        if (sectionBeans == null)
            return false;
        else {
            for (int i = 0; i < sectionBeans.size(); i++) {
                list.add(sectionBeans.get(i).getSectionName());
            }
            sectionList = list;

            setListViewAdapter(sectionList);
        }
        if (sectionId != -1)
            return true;
        else
            return false;
    }

    /**
     * Puts the tapped position into the first unset level. Once grade and chapter are set, a tap
     * on a chapter without sections becomes a new chapter, because the chapter list is still
     * showing; otherwise the tap sets or replaces the section.
     */
    private void show(int position) {
        if (gradeId == -1) {
            gradeId = position;
        } else if (chapterId == -1) {
            chapterId = position;
        } else {
            sectionBeans = chapterBeans.get(chapterId).getSections();
            if (sectionBeans == null)
                chapterId = position;
            else sectionId = position;
        }

    }


    /**
     * 记录Fragment状态
     */
    public void setFragmentStateData_() {


        // Copies the current positions, items and panel state into this page's snapshot.
        fragmentState.setGradeId(gradeId);
        fragmentState.setChapterId(chapterId);
        fragmentState.setSectionId(sectionId);
        fragmentState.setListBeans(listBeans);
        fragmentState.setFiltrate(isFiltrate);

        // A paused page stops showing the loading dialog until it is made active again.
        this.isActive=false;

        fragmentState.setFilterErrorExerciseBeans(filterErrorExerciseBeans);

        // Writes the snapshot into slot num, which needs the slot list created by setNum.
        viewModel.setFragmentState(num, fragmentState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause lets onCreateView restore the page when its view is rebuilt.
        setFragmentStateData_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reactivates only the page whose subId equals the current page number, the same test the
        // page-number observer uses.
        Integer page = viewModel.getPageNum().getValue();
        if (page != null && page.equals(subId)) {
            isActive = true;
        }
    }


    public void showLoading() {
        if(isActive){
            // The dialog is built once, with no content text, and cannot be cancelled.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setContent("");
                progressDialog.setCancelAble(false);
            }
            progressDialog.show();
        }
    }

    public void hideLoading() {
        // Dismisses only a dialog that is showing, so a call without an earlier showLoading does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
