/*
 * Shows the user's favourite apps as a grid of icon-and-name cells that can be dragged to reorder
 * and, while editing, tapped to remove. setListInfo supplies the list and showEditingView switches
 * the shared isEditing flag, and both redraw the grid. The drag grid calls reOrder through
 * DragAdapterInterface, which moves the item within the held list and reports the new order to
 * DragAdapterListener as a comma-joined id string. A tap on a cell's delete overlay is only
 * reported through onCancelFavourite. The adapter does not drop the item itself. A nested
 * TeachClassAdapter renders class rows for a separate list.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.adatper.AbViewHolder;
import com.belnevia.wisedu.plus.utils.LogUtils;
import com.belnevia.wisedu.todayschool.view.fragment.ServiceFragment;
import com.belnevia.wisedu.widget.draggridview.view.DragAdapterInterface;
import com.ixsalio.http.model.ApplicationListBean.DatasBean.AppsBean.AppListBean;
import com.ixsalio.http.model.AssociateClassBean;

import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * desc   : 首页已关注应用appAdapter
 */
public class AppDragAdapter extends BaseAdapter implements DragAdapterInterface {
    /**
     * Held as the same reference passed to setListInfo and returned by getList, so reOrder's
     * in-place moves are visible to whoever passed it in.
     */
    private List<AppListBean> favAppServiceList;
    private boolean isEditing;
    /**
     * Centre-crops each icon, then rounds its corners with a 12-pixel radius.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new RoundedCorners(12));
    private Context context;
    private RelativeLayout tipView;
    private ServiceFragment appServiceFragment;
    private DragAdapterListener dragAdapterListener;

    /**
     * 构造方法
     *
     * @param context              上下文
     * @param appServiceFragment 碎片
     */
    public AppDragAdapter(Context context, ServiceFragment appServiceFragment) {
        this.context = context;
        this.appServiceFragment = appServiceFragment;
    }

    public RelativeLayout getTipView() {
        return tipView;
    }

    public void setListInfo(List<AppListBean> list) {
        favAppServiceList = list;
        notifyDataSetChanged();
    }

    public List<AppListBean> getList() {
        return favAppServiceList;
    }

    public void showEditingView(boolean b) {
        isEditing = b;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the grid can be attached before data
        // arrives.
        return favAppServiceList == null ? 0 : favAppServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return favAppServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it is dragged to a new place.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_app_item, null);
        }
        RelativeLayout layout = AbViewHolder.get(convertView, R.id.item_container);
        ImageView deleteImg = AbViewHolder.get(convertView, R.id.delete_img);
        ImageView iconImg = AbViewHolder.get(convertView, R.id.icon_img);
        TextView nameTv = AbViewHolder.get(convertView, R.id.name_tv);
        View recommendView = AbViewHolder.get(convertView, R.id.recommend_icon);
        View viewHoverDelete = AbViewHolder.get(convertView, R.id.view_hover_delete);

        final AppListBean appService = favAppServiceList.get(position);
        Glide.with(context)
                .load(appService.getIconMobileurl())
                .placeholder(R.drawable.default_app)
                .error(R.drawable.default_app)
                .apply(requestOptions)
                .into(iconImg);
        nameTv.setText(appService.getNameApp());

        // Editing shows the delete badge and overlay. The recommend badge is hidden in both modes.
        if (isEditing) {
            recommendView.setVisibility(View.GONE);
            deleteImg.setVisibility(View.VISIBLE);
            viewHoverDelete.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            viewHoverDelete.setVisibility(View.GONE);
        }

        // Returning true while editing consumes touches that reach the cell itself. Outside
        // editing they fall through to normal handling.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtils.d("AppDragAdapter", "convertView OnTouchListener");
                return isEditing;
            }
        });
        // The position is captured at bind time, so the bounds check guards against a list that
        // has shrunk since this cell was drawn. Editing state is taken from the fragment, not from
        // isEditing.
        viewHoverDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("AppDragAdapter", "viewHoverDelete OnClickListener");
                if (appServiceFragment.isAppEditing() && position < favAppServiceList.size()) {
                    AppListBean appService = favAppServiceList.get(position);
                    cancelStoreFavAppService(appService);
                }
            }
        });
        return convertView;
    }


    @Override
    public void reOrder(int dragPosition, int dropPosition) {
        // Only dropPosition is range-checked. For example, [A,B,C,D] with drag 0 and drop 2
        // removes A to give [B,C,D], then inserts it at 2 to give [B,C,A,D].
        if (dropPosition < favAppServiceList.size()) {
            AppListBean object = favAppServiceList.remove(dragPosition);
            favAppServiceList.add(dropPosition, object);
            notifyDataSetChanged();

            // Builds "idB,idC,idA,idD," for the example above, and the trailing comma is then cut
            // off.
            StringBuilder appSb = new StringBuilder();
            for (int i = 0; i < favAppServiceList.size(); i++) {
                appSb.append(favAppServiceList.get(i).getId());
                appSb.append(",");
            }
            String appIds = "";
            if (appSb.length() > 0) {
                appIds = appSb.substring(0, appSb.length() - 1);
            }
            // Nothing is reported when the list is empty or no listener has been set.
            if (!TextUtils.isEmpty(appIds) && dragAdapterListener != null) {
                dragAdapterListener.onReorder(appIds);
            }
        }
    }

    /**
     * 隐藏应用
     *
     * @param appService 应用服务
     */
    private void cancelStoreFavAppService(AppListBean appService) {
        // Without a listener, a delete tap has no effect.
        if (dragAdapterListener != null) {
            dragAdapterListener.onCancelFavourite(this, appService);
        }
    }

    public void setDragAdapterListener(DragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    /**
     * Host callbacks. On a cancelled favourite, the adapter leaves its list untouched, so the host
     * must update it and call setListInfo.
     */
    public interface DragAdapterListener {
        /**
         * 拖拽排序完成回调
         *
         * @param appIds 应用ids
         */
        void onReorder(String appIds);

        /**
         * 取消收藏回调
         *
         * @param appDragAdapter 应用拖拽适配器
         * @param appService     应用服务
         */
        void onCancelFavourite(AppDragAdapter appDragAdapter, AppListBean appService);
    }

    /**
     * Binds one associated class per row: the class label, the course name and, when flagged, a
     * head-teacher tag.
     */
    public static class TeachClassAdapter extends BaseQuickAdapter<AssociateClassBean.DataBean, BaseViewHolder> {
        public TeachClassAdapter(int layoutResId, @Nullable List<AssociateClassBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssociateClassBean.DataBean item) {
            // Joins grade name, class name and the class suffix into one label.
            helper.setText(R.id.tv_class, item.getGradeName() + item.getClassName() + "班");
            // A missing course name shows placeholder text instead.
            helper.setText(R.id.tvKemu, item.getCourseName() == null ? "无数据" : item.getCourseName());
            helper.setBackgroundRes(R.id.card_view, R.drawable.change_child_select_bg);
            // Only a flag of exactly 1 shows the tag. The else branch hides it again so a reused
            // row does not keep it.
            if (item.getBzr() == 1) {
                helper.setText(R.id.tvZhiZe, "班主任");
                helper.setVisible(R.id.tvZhiZe, true);
            } else {
                helper.setVisible(R.id.tvZhiZe, false);
            }
        }
    }

}
