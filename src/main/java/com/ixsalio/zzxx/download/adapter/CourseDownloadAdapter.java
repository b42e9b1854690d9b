/*
 * Binds each download record to a row with its title, chapter and section, a status label and a
 * 0–100 progress bar. The row's checkbox shows only in edit mode. Ticks are kept in a HashSet of
 * the record objects. Every edit-mode change empties the set, and toggleChecked adds or removes an
 * item by position.
 */
package com.ixsalio.zzxx.download.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsalio.zzxx.R;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一门课程下载的视频；编辑时可勾选
 */
public class CourseDownloadAdapter extends BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder> {

    private boolean editMode;
    /**
     * Uses the records' own equals and hashCode. getChecked hands out this set itself, not a copy.
     */
    private final Set<AliyunDownloadMediaInfo> checked = new HashSet<>();

    public CourseDownloadAdapter(int layoutResId, @Nullable List<AliyunDownloadMediaInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliyunDownloadMediaInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Null names become empty strings, so a missing chapter gives " " plus the section name,
        // with a leading space.
        String chapter = item.getChapterName() == null ? "" : item.getChapterName();
        String section = item.getSectionName() == null ? "" : item.getSectionName();
        helper.setText(R.id.tv_section_name, chapter + " " + section);
        helper.setText(R.id.tv_status, statusText(item));
        // Progress is drawn against a maximum of 100.
        helper.setProgress(R.id.progress_download, item.getProgress(), 100);
        CheckBox checkBox = helper.getView(R.id.cb_download);
        checkBox.setVisibility(editMode ? CheckBox.VISIBLE : CheckBox.GONE);
        checkBox.setChecked(checked.contains(item));
    }

    private static String statusText(AliyunDownloadMediaInfo item) {
        switch (item.getStatus()) {
            case Complete:
                return "已下载";
            case Start:
                // For example, progress 42 shows "下载中 42%".
                return "下载中 " + item.getProgress() + "%";
            case Prepare:
            case Wait:
                return "等待下载";
            case Stop:
                return "已暂停";
            case Error:
                return "下载失败";
            default:
                return "";
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Any call, even to the same mode, drops all ticks and redraws every row.
        checked.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleChecked(int position) {
        AliyunDownloadMediaInfo info = getItem(position);
        // remove returns false for an item that was not ticked, and the item is then added. A null
        // item changes nothing, but the row still redraws.
        if (info != null && !checked.remove(info)) {
            checked.add(info);
        }
        notifyItemChanged(position);
    }

    public Set<AliyunDownloadMediaInfo> getChecked() {
        return checked;
    }
}
