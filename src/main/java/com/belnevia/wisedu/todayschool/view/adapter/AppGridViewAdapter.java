/*
 * Shows one group of apps as a grid of icon cells, used both for opening apps and for picking
 * favourites. Outside editing, a tap opens the app's URL through Goto, and school-overview pages
 * go to a separate screen. showEditingView sets editing mode together with the current favourites
 * list. In that mode each cell shows an added or add badge, and a tap on an app not yet favourited
 * is passed to OnStoreAppListener. A guest, judged by the login flag read once at construction,
 * can only open apps marked for tourist visits.
 */
package com.belnevia.wisedu.todayschool.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.adatper.AbViewHolder;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.fragment.ServiceFragment;
import com.belnevia.wisedu.user.utils.Goto;
import com.ixsalio.http.model.ApplicationListBean.DatasBean.AppsBean.AppListBean;

import java.util.List;

/**
 * desc   : 首页应用grid适配器
 */
public class AppGridViewAdapter extends BaseAdapter {
    private List<AppListBean> list;
    /**
     * Used only for contains checks, so matching depends on AppListBean's equals.
     */
    private List<AppListBean> favAppServiceList;
    private boolean isEditing;
    private RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new RoundedCorners(12));
    private Context context;
    private RelativeLayout tipView;
    private ServiceFragment appServiceFragment;
    private OnStoreAppListener onStoreAppListener;
    /**
     * Stored for the host and never read inside the adapter.
     */
    private int groupId;
    /**
     * These hold the views of the most recently bound cell, and each getView call overwrites them,
     * so they are only meaningful within that call.
     */
    private ImageView deleteImg;
    private ImageView iconImg;
    private TextView nameTv;
    private View recommendView;
    private View viewHoverDelete;

    /**
     * Read once in the constructor, so a login after this adapter is created is not seen by it.
     */
    private boolean isLogin; //是否登录
    private String highlightStr;

    /**
     * 构造函数
     *
     * @param context            context
     * @param appServiceFragment appServiceFragment
     */
    public AppGridViewAdapter(Context context, ServiceFragment appServiceFragment) {
        this.context = context;
        this.appServiceFragment = appServiceFragment;
        this.isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public RelativeLayout getTipView() {
        return tipView;
    }

    /**
     * Keeps any earlier highlight string. Only the two-argument form changes it.
     */
    public void setListInfo(List<AppListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     *
     * @param list         list
     * @param highlightStr highlightStr
     */
    public void setListInfo(List<AppListBean> list, String highlightStr) {
        this.list = list;
        this.highlightStr = highlightStr;
        notifyDataSetChanged();
    }

    public List<AppListBean> getList() {
        return list;
    }

    /**
     * The favourites list decides which badge each cell shows and which taps are ignored.
     */
    public void showEditingView(boolean b, List<AppListBean> appServices) {
        isEditing = b;
        this.favAppServiceList = appServices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the app bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_app_item, null);
        }
        RelativeLayout layout = AbViewHolder.get(convertView, R.id.item_container);
        deleteImg = AbViewHolder.get(convertView, R.id.delete_img);
        iconImg = AbViewHolder.get(convertView, R.id.icon_img);
        nameTv = AbViewHolder.get(convertView, R.id.name_tv);
        recommendView = AbViewHolder.get(convertView, R.id.recommend_icon);
        viewHoverDelete = AbViewHolder.get(convertView, R.id.view_hover_delete);

        final AppListBean appService = list.get(position);
        Glide.with(context)
                .load(appService.getIconMobileurl())
                .placeholder(R.drawable.default_app)
                .error(R.drawable.default_app)
                .apply(requestOptions)
                .into(iconImg);

        String appName = appService.getNameApp();
        // Names are cut to their first 5 characters. A 7-character name shows only its first 5.
        if (appName.length() > 5) {
            appName = appName.substring(0, 5);
        }
        nameTv.setText(appName);
        // With a highlight, the label is replaced by the full, uncut name rendered as HTML with
        // each match wrapped in a coloured font tag. For example, highlight "ab" in "abcd" becomes
        // the tagged "ab" followed by "cd".
        if (!TextUtils.isEmpty(highlightStr)) {
            nameTv.setText(Html.fromHtml(appService.getNameApp().replace(highlightStr, "<font color=#52C7CA>" + highlightStr + "</font>")));
        }

        // 是否为编辑模式
        if (isEditing) {
            recommendView.setVisibility(View.GONE);
            deleteImg.setVisibility(View.VISIBLE);
            viewHoverDelete.setVisibility(View.VISIBLE);
            // The added icon marks apps already in favourites, and the add icon marks the rest.
            if (favAppServiceList != null && favAppServiceList.contains(appService)) {
                deleteImg.setImageResource(R.drawable.app_isadd);
            } else {
                deleteImg.setImageResource(R.drawable.app_add);
            }
        } else {
            recommendView.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            viewHoverDelete.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest tapping an app not open to tourists is sent to a HomeActivity method and
                // nothing else happens. This requires the context to be a HomeActivity.
                if (!isLogin && appService.getIsTouristVisit() != 1) {
                    ((HomeActivity) context).isPublicFloatBtnVisible();
                    return;
                }
                if (appServiceFragment == null) return;
                if (appServiceFragment.isAppEditing()) {
                    // Taps are ignored when no favourites list was given or the app is already a
                    // favourite.
                    if (favAppServiceList == null || favAppServiceList.contains(list.get(position))) {
                        return;
                    }
                    favouriteAppService(list.get(position));
                } else {
                    // 学校概况跳转切换
                    if (appService.getOpenUrl().contains("school-webview/index.html")) {
                        // Matching is a plain substring test on the open URL.
                        Goto.gotoOverviewService(context, appService.getOpenUrl());
                    } else {
                        Goto.gotoAppService(context, appService.getOpenUrl());
                    }
                }
            }
        };
        // The cell and its badge share one listener, so tapping either behaves the same.
        convertView.setOnClickListener(onClickListener);
        deleteImg.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Only reports the choice. The favourites list and badge change only after the host calls
     * showEditingView again.
     */
    private void favouriteAppService(AppListBean appService) {
        if (onStoreAppListener != null) {
            onStoreAppListener.onFavourite(this, appService);
        }
    }

    public void setOnStoreAppListener(OnStoreAppListener onStoreAppListener) {
        this.onStoreAppListener = onStoreAppListener;
    }

    public interface OnStoreAppListener {
        void onFavourite(AppGridViewAdapter appGridViewAdapter, AppListBean appService);
    }

}
