/*
 * Flattens a list of department results into one list of contact rows, in department order and
 * then in each department's own order. Every row is bound with the ContactHolder from
 * StaffAdapter. getPeoples rebuilds the flat list from the stored reference on each call, so
 * getItemCount and onBindViewHolder agree with the current data. Its listener interface is also
 * the base of StaffAdapter's, which is why bindPeople accepts this type.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.ixsalio.http.model.DepartmentPeopleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门联系人列表：每个部门结果里的人员依次排开（电话、聊天、关注）
 */
public class StaffContactAdapter extends RecyclerView.Adapter<StaffAdapter.ContactHolder> {

    private final Activity mActivity;
    private final List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean> mDepartmentpeoples;
    private final String userId = CacheFactory.loadSpCache("user_id", String.class, null);
    private OnItemViewClickListener onItemViewClickListener;

    public StaffContactAdapter(Activity activity, List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean> departmentpeoples) {
        this.mActivity = activity;
        this.mDepartmentpeoples = departmentpeoples;
    }

    /**
     * 列表按当前数据展开，调用方填充列表后 notifyDataSetChanged 即可刷新
     */
    private List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> getPeoples() {
        List<DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean.PeopleAndCollectBean> peoples = new ArrayList<>();
        for (DepartmentPeopleBean.DatasBean.DepartmentpeoplesBean departmentpeoples : mDepartmentpeoples) {
            // Null departments, and departments whose people list is null, are skipped and add no
            // rows. Example: entries with 2 people, null and 3 people give 5 rows, and position 3
            // is the second person of the third entry.
            if (departmentpeoples != null && departmentpeoples.getPeopleAndCollect() != null) {
                peoples.addAll(departmentpeoples.getPeopleAndCollect());
            }
        }
        return peoples;
    }

    @NonNull
    @Override
    public StaffAdapter.ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffAdapter.ContactHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffAdapter.ContactHolder holder, int position) {
        // Rebuilds the whole flat list for each row bound, then takes one entry by position.
        holder.bindPeople(mActivity, getPeoples().get(position), userId, onItemViewClickListener);
    }

    @Override
    public int getItemCount() {
        return getPeoples().size();
    }

    public interface OnItemViewClickListener {
        void callPhone(String phoneNum);

        void addFocus(boolean isCheck, String collectUserId);

        void startChat(String targetId, String defaultName);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
