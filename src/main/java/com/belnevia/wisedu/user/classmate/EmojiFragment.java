/*
 * Shows emoji images in pages of 21 and reports a tapped emoji to the host activity. onCreateView
 * loads the names from EmojiUtil and computes the page count. It then installs a pager adapter
 * that builds each page on demand as a 7-column GridView through createPage and removes the page
 * when it is scrolled away. Each grid cell looks up its image by name in EmojiUtil's map, and
 * every page change moves the indicator to the same index. The bound views are released through
 * the ButterKnife unbinder in onDestroyView.
 */
package com.belnevia.wisedu.user.classmate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.utils.EmojiUtil;
import com.belnevia.wisedu.user.widget.EmojiIndicatorView;

/**
 * 表情选择页：表情(EmojiUtil 中的名称与图片)按每页 3 行 7 列分页，下方圆点指示当前页。
 * 点击表情时把表情名(如 "[微笑]")交给宿主界面(实现 OnEmojiClickListener 时)
 */
public class EmojiFragment extends Fragment {

    /**
     * Three rows of seven. Both the page count and createPage divide the names by this value.
     */
    private static final int PAGE_SIZE = 21;

    @BindView(R.id.emoji_view_page)
    ViewPager emojiViewPage;
    @BindView(R.id.emoji_indicator)
    EmojiIndicatorView emojiIndicator;

    private Unbinder unbinder;
    /**
     * Filled in onCreateView and shared by every page adapter and click handler.
     */
    private String[] names;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emojiName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        unbinder = ButterKnife.bind(this, view);
        names = EmojiUtil.getEmojiNames();
        // Rounds up so that a partial last page still gets its own page, e.g. 50 names give (50 +
        // 20) / 21 = 3 pages, the last one holding 8.
        final int pages = (names.length + PAGE_SIZE - 1) / PAGE_SIZE;
        emojiIndicator.setCount(pages);
        emojiViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's GridView is itself the key that instantiateItem returns, so an
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = createPage(container.getContext(), position);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are rebuilt from scratch when they come back, so nothing is kept after
                // removal.
                container.removeView((View) object);
            }
        });
        emojiViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                emojiIndicator.setCurrent(position);
            }
        });
        return view;
    }

    private GridView createPage(Context context, int page) {
        final int start = page * PAGE_SIZE;
        // Takes the names from start onward, capped at 21; for example, page 2 of 50 names starts
        // at index 42 and holds 8.
        final int count = Math.min(PAGE_SIZE, names.length - start);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public String getItem(int position) {
                return names[start + position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid supplies one. Padding and bounds are set
                // only when a cell is first created.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(parent.getContext());
                    int pad = UIUtils.dip2px(6);
                    imageView.setPadding(pad, pad, pad, pad);
                    imageView.setAdjustViewBounds(true);
                }
                Integer resId = EmojiUtil.getEmojiMap().get(getItem(position));
                // A name with no image in the map leaves the cell's image unchanged.
                if (resId != null) {
                    imageView.setImageResource(resId);
                }
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is relative to the page, so start is added back to find the
                // name. A host that does not implement the listener receives nothing.
                if (getActivity() instanceof OnEmojiClickListener) {
                    ((OnEmojiClickListener) getActivity()).onEmojiClick(names[start + position]);
                }
            }
        });
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against the unbinder never having been set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
