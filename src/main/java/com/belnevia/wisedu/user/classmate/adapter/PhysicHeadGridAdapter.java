/*
 * Binds a list of Circle beans to grid cells and opens a circle's home screen when a cell is
 * tapped. The constructor works out one cell size from the screen width and the list size, and
 * getView applies that size to every cell. Each cell shows the icon, the joined-member count, the
 * name and a badge for the dynamic count. Recycled cells keep their ViewHolder in the view tag, so
 * the child views are looked up only once per inflated cell.
 */
package com.belnevia.wisedu.user.classmate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.mvp.model.bean.Circle;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.ImageLoaderUtil;

import java.util.List;

public class PhysicHeadGridAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<Circle> list;
    /**
     * One LayoutParams instance is shared by every cell's relative_circle. It is built only in the
     * constructor, so later changes to the list size do not resize the cells.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Content width in pixels: the screen width minus a blank_space margin on each side and minus
     * a further 10dp.
     */
    private int width;

    class ViewHolder {
        public ImageView circle_cover_icon = null;
        public TextView circle_info = null;
        public TextView circle_title = null;
        public TextView circle_num = null;
        public RelativeLayout relative_circle = null;
    }

    public PhysicHeadGridAdapter(Context context, List<Circle> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Example: if the screen is 1080px, blank_space is 30px and dip2px(10) is 30px, then width
        // is 990. With one or two circles a cell fills the row and is 247px high (990 / 4 in
        // integer maths). With more circles a cell is 495 by 247, so two fit per row.
        width = UIUtils.getScreenWidth() - UIUtils.getDimens(R.dimen.blank_space) * 2 - UIUtils.dip2px(10);
        if (list.size() <= 2) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 4);
        } else {
            params = new LinearLayout.LayoutParams(width / 2, width / 4);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions rather than particular circles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.circle_grid_view_item, null);
            viewHolder.relative_circle = (RelativeLayout) convertView.findViewById(R.id.relative_circle);
            viewHolder.circle_cover_icon = (ImageView) convertView.findViewById(R.id.circle_cover_icon);
            viewHolder.circle_info = (TextView) convertView.findViewById(R.id.circle_info);
            viewHolder.circle_title = (TextView) convertView.findViewById(R.id.circle_title);
            viewHolder.circle_num = (TextView) convertView.findViewById(R.id.circle_num);
            // The tag keeps the holder so a recycled convertView skips the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.relative_circle.setLayoutParams(params);
        final Circle circle = list.get(position);
        if (circle != null) {
            // A new listener is set on each bind, so a tap acts on the circle now at this position
            // and not on one the recycled view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Circles flagged as H5 URLs do nothing on tap. The others open the circle
                    // home through the current foreground activity, not through the adapter's
                    // stored context.
                    if (!circle.isH5Url()) {
                        Goto.gotoCircleHome(BaseActivity.getForegroundActivity(), circle);
                    }
                }
            });
            ImageLoaderUtil.displayRecRoundImg(ImageLoaderUtil.getSmallImageUrl(circle.icon), viewHolder.circle_cover_icon);
            viewHolder.circle_info.setText(circle.userCount + "人已加入");
            viewHolder.circle_title.setText(circle.name);
            int dynamic = circle.dynamic == 0 ? 0 : circle.dynamic;

            // Badge rule: 0 hides the badge, 150 shows "99+" and 42 shows "42".
            if (dynamic == 0) {
                viewHolder.circle_num.setVisibility(View.GONE);
            } else if (dynamic > 99) {
                viewHolder.circle_num.setVisibility(View.VISIBLE);
                viewHolder.circle_num.setText("99+");
            } else {
                viewHolder.circle_num.setVisibility(View.VISIBLE);
                viewHolder.circle_num.setText(String.valueOf(dynamic));
            }
        }
        return convertView;
    }
}
