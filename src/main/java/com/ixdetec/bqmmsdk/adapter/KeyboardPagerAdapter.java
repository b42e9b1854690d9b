/*
 * Builds the pages and tab icons of the emoji keyboard pager from a package list. For page type 1,
 * getItem picks a fragment class from each package's tab type and flags, puts the package in its
 * arguments under "face_folder_path", and injects listeners and per-guid emoji lists set by the
 * owner. Sticker, default and emoji fragments destroyed by the pager are cached, and
 * findCachedFragment hands them back when a page with the same class and guid is built again.
 * getItemPosition makes those pages rebuild on each data change.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdetec.baseframe.ui.KeyedFragment;
import com.ixdetec.bqmmsdk.res.BqmmImageLoader;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.ui.keyboard.DefaultPackageFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFolderFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiListener;
import com.ixdetec.bqmmsdk.ui.keyboard.FooterListener;
import com.ixdetec.bqmmsdk.ui.keyboard.HeaderListener;
import com.ixdetec.bqmmsdk.ui.keyboard.KeyboardListener;
import com.ixdetec.bqmmsdk.ui.keyboard.RecommendKeyboardFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.RecommendListener;
import com.ixdetec.bqmmsdk.ui.keyboard.StickerFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.TabLayoutHelper.TabBinder;
import com.ixdetec.bqmmsdk.utils.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyboardPagerAdapter extends FragmentStatePagerAdapter implements TabBinder {

    /**
     * Private copy made by setPackages; its indexes are the pager page and tab positions.
     */
    private List<EmojiPackage> packages;

    private HeaderListener headerListener;

    private KeyboardListener keyboardListener;

    private EmojiListener emojiListener;

    private FooterListener footerListener;

    private RecommendListener recommendListener;

    /**
     * Destroyed fragments kept for reuse, oldest first. Access is synchronized on the list itself,
     * and findCachedFragment trims it to 8 entries.
     */
    private ArrayList<Fragment> cachedFragments;

    /**
     * Only the value 1 gives one page per package.
     */
    private final int pageType;

    private Context context;

    private Map<String, List<Emoji>> textEmojisByGuid = new HashMap<String, List<Emoji>>();
    private Map<String, List<Emoji>> stickerEmojisByGuid = new HashMap<String, List<Emoji>>();

    private List<EmojiPackage> recommendPackages;

    public KeyboardPagerAdapter(FragmentManager fm, int pageType, Context context) {
        super(fm);
        this.pageType = pageType;
        this.context = context;
        cachedFragments = new ArrayList<Fragment>();
    }

    /**
     * Sets a package's tab icon. The tag of convertView must be a map holding the ImageView id
     * under "tabItemImageView". Tab type "0" gets the bundled recommendation logo and tab type "1"
     * loads the preload image. A package whose isDefaultPackage is "0" and that has no chat icon
     * path gets the bundled default icon. Any other package loads its chat icon, with the
     * not-downloaded icon as the error image.
     */
    @Override
    @SuppressLint("NewApi")
    public void bindTabView(int position, View convertView) {
        @SuppressWarnings("unchecked")
        Map<String, Integer> resourceIdsMap = (Map<String, Integer>) convertView.getTag();
        int tabImageViewResId = resourceIdsMap.get("tabItemImageView");
        ImageView tabImageView = (ImageView) convertView.findViewById(tabImageViewResId);
        String type = packages.get(position).getTab_type();
        if(!TextUtils.isEmpty(type) && type.equals("0")) {
            Drawable logoDrawable = BqmmImageLoader.loadDrawable("bqmm_recommand3x.png",context);
            tabImageView.setImageDrawable(logoDrawable);
        }else if ("1".equals(type)) {
            ImageRequestBuilder.with(tabImageView).load(packages.get(position).getPreload());
        } else if (packages.get(position).getPathofchatIcon() == null && packages.get(position).getIsDefaultPackage().equals("0")) {
            tabImageView.setImageDrawable(BqmmImageLoader.loadDrawable("bqmm_default_chaticon.png",convertView.getContext()));
        } else{
            ImageRequestBuilder.with(tabImageView).error(BqmmImageLoader.loadDrawable("bqmm_default_not_download_chaticon.png", convertView.getContext())).load(packages.get(position).getChatIcon());
        }


    }

    /**
     * With page type 1 a null list counts as zero pages; any other page type reports exactly one
     * page.
     */
    @Override
    public int getCount() {
        if (pageType == 1) {
            return packages == null ? 0 : packages.size();
        }
        return 1;
    }

    /**
     * Checks run in this order: tab type "0" gives a new RecommendKeyboardFragment, tab type "1"
     * an EmojiFolderFragment, isDefaultPackage "0" a DefaultPackageFragment, is_emoji() an
     * EmojiFragment, and anything else a StickerFragment. For example, a package with no tab type,
     * isDefaultPackage "1" and is_emoji() true becomes an EmojiFragment. The other branches first
     * try the cache and then call setPosition, because a reused fragment may have been built for
     * another position.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        EmojiPackage emojiPackage = packages.get(position);
        if (pageType == 1) {
            if("0".equals(emojiPackage.getTab_type())){
                //推荐表情
                fragment = new RecommendKeyboardFragment(position);
                if(recommendListener != null){
                    ((RecommendKeyboardFragment) fragment).setRecommendListener(recommendListener);
                }
                if(recommendPackages != null  && recommendPackages.size()>0){
                    ((RecommendKeyboardFragment) fragment).setRecommendPackages(recommendPackages);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                fragment.setArguments(bundle);
            }else if("1".equals(emojiPackage.getTab_type())){
                // Cache keys are the class name followed by the guid; a fragment is reused only if
                // its getKey() equals exactly this string.
                fragment = findCachedFragment(EmojiFolderFragment.class.getName() + emojiPackage.getGuid());
                if (fragment == null) {
                    fragment = new EmojiFolderFragment(position);
                }
                ((EmojiFolderFragment) fragment).setPosition(position);
                if (emojiListener != null) {
                    ((EmojiFolderFragment) fragment).setEmojiListener(emojiListener);
                }
                // Emojis are set only when the map has an entry for this guid.
                if(stickerEmojisByGuid!= null && stickerEmojisByGuid.get(emojiPackage.getGuid()) != null)
                    ((EmojiFolderFragment) fragment).setEmojis(stickerEmojisByGuid.get(emojiPackage.getGuid()));

                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                // A reused fragment already has an arguments Bundle, so the package is merged into
                // it; a new fragment gets the Bundle set.
                if(fragment.getArguments()!=null)
                    fragment.getArguments().putAll(bundle);
                else
                    fragment.setArguments(bundle);
            }else if (emojiPackage.getIsDefaultPackage().equals("0")) {
                fragment = findCachedFragment(DefaultPackageFragment.class.getName() + emojiPackage.getGuid());
                if (fragment == null) {
                    fragment = new DefaultPackageFragment(position, DefaultPackageFragment.Mode.inited);
                }
                ((DefaultPackageFragment) fragment).setPosition(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                if(fragment.getArguments()!=null)
                    fragment.getArguments().putAll(bundle);
                else
                    fragment.setArguments(bundle);
            } else if (emojiPackage.is_emoji()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                // For emoji and sticker pages the Bundle is only used when a new fragment is
                // instantiated; a reused one keeps the arguments it was created with.
                fragment = findCachedFragment(EmojiFragment.class.getName() + emojiPackage.getGuid());
                if (fragment == null) {
                    fragment = EmojiFragment.instantiate(context,
                            EmojiFragment.class.getName(), bundle);
                }
                ((EmojiFragment) fragment).setPosition(position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                fragment = findCachedFragment(StickerFragment.class.getName()+ emojiPackage.getGuid());
                if (fragment == null) {
                    fragment = StickerFragment.instantiate(context,
                            StickerFragment.class.getName(), bundle);
                }
                ((StickerFragment) fragment).setPosition(position);

                if(textEmojisByGuid!= null && textEmojisByGuid.get(emojiPackage.getGuid()) != null)
                    ((StickerFragment) fragment).setEmojis(textEmojisByGuid.get(emojiPackage.getGuid()));
            }
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    /**
     * Before the base adapter removes a page, sticker, default-package and emoji fragments are
     * added to the cache so a later getItem for the same key can reuse them. Both steps run under
     * the cache lock.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        synchronized (cachedFragments) {
            if (object instanceof StickerFragment
                    || object instanceof DefaultPackageFragment ||
                    object instanceof EmojiFragment)
                cachedFragments.add((Fragment) object);
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Scans the cache once. Entries that are not KeyedFragment are dropped as they are met. The
     * entry whose key equals the requested key is removed and returned, and recycle() is called
     * first if its key starts with the EmojiFolderFragment class name. Only when nothing matches
     * is the cache trimmed from the front to 8 entries; with 11 entries and no hit, the three
     * oldest go. A null or empty key returns null and leaves the cache untouched.
     */
    public Fragment findCachedFragment(String key) {
        if (key == null || key.equals("")) {
            return null;
        }

        synchronized (cachedFragments) {
            Iterator<Fragment> it = cachedFragments.iterator();
            Fragment cached;

            while (it.hasNext()) {
                cached = it.next();
                Class<KeyedFragment> classKeyedFragment = KeyedFragment.class;
                if (classKeyedFragment.isInstance(cached)) {
                    String cachedKey = ((KeyedFragment) cached).getKey();
                    if (cachedKey == null || !cachedKey.equals(key)) {
                        continue;
                    }

                    if (cachedKey.startsWith(EmojiFolderFragment.class.getName())) {
                        ((EmojiFolderFragment) cached).recycle();
                    }

                    it.remove();
                    return cached;
                } else {
                    it.remove();
                }

            }

            while (cachedFragments.size() > 8) {
                cachedFragments.remove(0);
            }
            return null;
        }
    }


    /**
     * POSITION_NONE for these five exact classes makes the pager destroy and re-request those
     * pages on notifyDataSetChanged, so a changed package list rebuilds them through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object.getClass().getName().equals(RecommendKeyboardFragment.class.getName())||
                object.getClass().getName().equals(EmojiFragment.class.getName()) ||
                object.getClass().getName().equals(StickerFragment.class.getName()) ||
                object.getClass().getName().equals(EmojiFolderFragment.class.getName()) ||
                object.getClass().getName().equals(DefaultPackageFragment.class.getName())) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Later changes to the caller's list are not seen until setPackages is called again.
     */
    public void setPackages(List<EmojiPackage> packages) {
        this.packages = new ArrayList<EmojiPackage>(packages);
    }

    /**
     * Returns the internal copy itself, so edits made through it change what getItem and
     * bindTabView read.
     */
    public List<EmojiPackage> getPackages() {
        return packages;
    }

    public void setRecommendListener(RecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    /**
     * Stored as given, not copied, and passed to each new recommendation page only when non-empty.
     */
    public void setRecommendPackages(List<EmojiPackage> recommendPackages) {
        this.recommendPackages = recommendPackages;
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setTextEmojisByGuid(Map<String, List<Emoji>> textEmojisByGuid) {
        this.textEmojisByGuid = textEmojisByGuid;
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public void setStickerEmojisByGuid(Map<String, List<Emoji>> stickerEmojisByGuid) {
        this.stickerEmojisByGuid = stickerEmojisByGuid;
    }

    public void setFooterListener(FooterListener footerListener) {
        this.footerListener = footerListener;
    }
}
