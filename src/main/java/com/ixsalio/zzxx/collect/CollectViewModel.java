/*
 * Holds state shared by the collection pages of one activity: the current page number, the grid's
 * selection map and one FragmentState snapshot per page. Each field is a MutableLiveData that its
 * getter creates lazily. The constructor calls every getter so that the setters, which use the
 * fields directly, always find them created. setNum must run before pages read or write snapshots,
 * because it creates the slot list that the pages index.
 */
package com.ixsalio.zzxx.collect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.SubjectCourseCollectionBean;

public class CollectViewModel extends ViewModel {

    /**
     * 滑动 key
     */
    private MutableLiveData<Integer> pageNum;

    /**
     * CollectFragment 视图数据
     */
    private MutableLiveData<Map<Integer, Boolean>> maps;

    /**
     * 年级ID
     */
    private MutableLiveData<String> gradeId;
    /**
     * 章ID
     */
    private MutableLiveData<Integer> chapterId;
    /**
     * 节ID
     */
    private MutableLiveData<Integer> sectionId;

    /**
     * Fragment 数量
     */
    private MutableLiveData<Integer> num;


    /**
     * Fragment 状态 标记
     */
    private MutableLiveData<List<FragmentState>> fragmentState;

    public CollectViewModel() {

        getPageNum();
        getMaps();

        getGradeId();
        getChapterId();
        getSectionId();

        getNum();

        getFragmentState();

    }

    /**
     * 获取key 监听
     */
    public MutableLiveData<Integer> getPageNum() {
        if (pageNum == null) {
            pageNum = new MutableLiveData<>();
            // Starts at -1; a page becomes active only when its subId equals this value after
            // setPageNum.
            pageNum.setValue(-1);
        }
        return pageNum;
    }

    /**
     * 获取 CollectFragment 视图数据
     */
    public MutableLiveData<Map<Integer, Boolean>> getMaps() {
        if (maps == null) {
            maps = new MutableLiveData<>();
            // Starts as an empty map, so deleteData sends nothing until the grid supplies a
            // selection.
            maps.setValue(new HashMap<>());
        }
        return maps;
    }

    public MutableLiveData<String> getGradeId() {
        if (gradeId == null) {
            gradeId = new MutableLiveData<>();
            gradeId.setValue(null);
        }
        return gradeId;
    }

    public MutableLiveData<Integer> getChapterId() {
        if (chapterId == null) {
            chapterId = new MutableLiveData<>();
            chapterId.setValue(null);
        }
        return chapterId;
    }

    public MutableLiveData<Integer> getSectionId() {
        if (sectionId == null) {
            sectionId = new MutableLiveData<>();
            sectionId.setValue(null);
        }
        return sectionId;
    }

    /*--------------------------------------------------------------------*/
    /**
     * 设置 key
     */
    public void setPageNum(int pageNum) {
        // LiveData setValue must be called on the main thread and notifies observers right away,
        // which drives the pages' page-number observers.
        this.pageNum.setValue(pageNum);
    }

    /**
     * 设置 CollectFragment 视图数据
     * @param maps
     */
    public void setMaps(Map<Integer, Boolean> maps) {
        this.maps.setValue(maps);
    }

    public void setGradeId(String gradeId) {
        this.gradeId.setValue(gradeId);
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId.setValue(chapterId);
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId.setValue(sectionId);
    }


    public MutableLiveData<Integer> getNum() {
        if (num == null) {
            num = new MutableLiveData<>();
            num.setValue(-1);
        }
        return num;
    }

    public void setNum(Integer num) {
        // Any count other than -1 replaces the snapshot list with num null slots, discarding saved
        // snapshots; for example, setNum(3) gives [null, null, null]. A count of -1 only updates
        // the count.
        if(num!=-1){
            List<FragmentState> list = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                list.add(null);
            }
            this.fragmentState.setValue(list);
        }

        this.num.setValue(num);
    }


    public MutableLiveData<List<FragmentState>> getFragmentState() {
        // Created with no value, so getValue() stays null until setNum fills it.
        if (fragmentState == null)
            fragmentState = new MutableLiveData<>();
        return fragmentState;
    }

    public void setFragmentState(int num,FragmentState fragmentState) {
        List<FragmentState> list=this.fragmentState.getValue();

        // Removing and then inserting at the same index keeps the list size, so num must be below
        // the size that setNum set. The same list instance is set back, and setValue still
        // notifies observers.
        list.remove(num);

        list.add(num,fragmentState);

        this.fragmentState.setValue(list);
    }


    /**
     * Snapshot of one page: filter positions (-1 means unset), panel visibility, the filter tree
     * and the item list, which stays null until it is set.
     */
    public static class FragmentState{
        private int gradeId = -1;
        private int chapterId = -1;
        private int sectionId = -1;
        private boolean isFiltrate=false;

        private List<FilterErrorExerciseBean> filterErrorExerciseBeans = new ArrayList<>();
        private List<SubjectCourseCollectionBean.ListBean> listBeans;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public boolean getFiltrate() {
            return isFiltrate;
        }

        public void setFiltrate(boolean filtrate) {
            isFiltrate = filtrate;
        }

        public List<FilterErrorExerciseBean> getFilterErrorExerciseBeans() {
            return filterErrorExerciseBeans;
        }

        public void setFilterErrorExerciseBeans(List<FilterErrorExerciseBean> filterErrorExerciseBeans) {
            this.filterErrorExerciseBeans = filterErrorExerciseBeans;
        }

        public List<SubjectCourseCollectionBean.ListBean> getListBeans() {
            return listBeans;
        }

        public void setListBeans(List<SubjectCourseCollectionBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }
    }
}
