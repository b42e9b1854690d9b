/*
 * Backs a draggable four-column grid of background-wall images from a list of web URLs or local
 * file paths. In a list of fewer than seven entries, a trailing empty string is drawn as the add
 * tile. At seven entries getCount hides the last one, so at most six cells show. Dragging calls
 * reOrder, which edits the very list that setListInfo stored and getList returns.
 */
package com.belnevia.wisedu.campus.activity.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;
import com.belnevia.wisedu.widget.draggridview.view.DragAdapterInterface;

import java.util.List;

/**
 * 编辑朋友圈背景墙adapter
 */
public class BackGroundWallAdapter extends BaseAdapter implements DragAdapterInterface {
    private Context context;
    private List<String> datas;

    private int widthSpace;
    private int screenWidth; //屏幕宽
    private int iconWidth;  //item的宽度
    private RelativeLayout.LayoutParams iconParams;

    public BackGroundWallAdapter(Context context) {
        this.context = context;
        // Three 13dp gaps plus two 20dp margins: on a 1080px screen at density 3 this is 117 + 120
        // = 237px, so each cell is (1080 - 237) / 4 = 210px square.
        widthSpace = UIUtils.dip2px(13)*3+UIUtils.dip2px(20)*2;
        screenWidth = UIUtils.getScreenWidth();
        iconWidth = (screenWidth-widthSpace)/4;
        iconParams = new RelativeLayout.LayoutParams(iconWidth,iconWidth);
    }

    public void setListInfo(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<String> getList(){
        return datas;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (datas != null) {
            // With seven or more entries the last entry is left out, so a list of 7 gives a count
            // of 6.
            if (datas.size() >= 7) {
                count = datas.size() - 1;
            } else {
                count = datas.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.background_wall_item, null);
        }
        ImageView iconImg = AbViewHolder.get(convertView, R.id.icon_img);
        iconImg.setLayoutParams(iconParams);
        LinearLayout endView = AbViewHolder.get(convertView, R.id.endView);
        endView.setLayoutParams(iconParams);
        TextView endViewName = AbViewHolder.get(convertView,R.id.endViewName);
        // The counter assumes one entry is the add slot: four images plus the empty slot show
        // "4/6".
        endViewName.setText((datas.size()-1)+"/6");
        String imgUrl = datas.get(position);
        //判断是否显示最后添加的图标
        if (datas.size() < 7 && position == datas.size() - 1 && TextUtils.isEmpty(imgUrl)) {
            endView.setVisibility(View.VISIBLE);
            iconImg.setVisibility(View.GONE);
        } else {
            endView.setVisibility(View.GONE);
            iconImg.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(imgUrl)) {
            //判断网络图片
            if(imgUrl.contains("http") || imgUrl.contains("https")){
                ImageLoaderUtil.displayOriginImg(imgUrl,iconImg,0);
            }
            else {
                ImageLoaderUtil.displayOriginImg("file://"+imgUrl,iconImg,0);
            }
        }
        return convertView;
    }

    @Override
    public void reOrder(int startPosition, int endPosition) {
        //不是最后一个位置
        if(endPosition < datas.size() && !(datas.size() < 7 && endPosition == datas.size() - 1 && TextUtils.isEmpty(datas.get(endPosition)))){
            String object = datas.remove(startPosition);
            datas.add(endPosition,object);
            notifyDataSetChanged();
        }
    }
}
