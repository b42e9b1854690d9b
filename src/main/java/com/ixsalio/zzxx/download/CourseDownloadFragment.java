/*
 * Lists the downloaded videos of one course. On view creation it loads that course's media records
 * from the download manager into a list shared with CourseDownloadAdapter. Completed items play
 * from their local file, and in edit mode ticked items can be deleted, with their video ids
 * broadcast on the default EventBus. The host activity pushes status and progress changes into
 * updateInfoStatusAndProgress and calls deleteVideoFinish after deletions. That reloads the list
 * and asks the activity to refresh its courses when the list is empty.
 */
package com.ixsalio.zzxx.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.download.adapter.CourseDownloadAdapter;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;
import com.mivatia.aliyunplayer.gesture.database.LoadDbDatasListener;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadManager;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import zzxx.event.DeleteVideoIdString;

/**
 * 下载缓存中一门课程的视频：进度、播放已下载的视频、编辑删除
 */
public class CourseDownloadFragment extends Fragment {

    /**
     * Read from the arguments bundle in onCreateView, unlike the activity and manager fields,
     * which only getInstance sets.
     */
    private int courseId;
    /**
     * Set only through getInstance; a fragment created any other way keeps it null, and
     * deleteVideoFinish checks for that.
     */
    private DownloadActivity downloadActivity;
    private AliyunDownloadManager downloadManager;
    private CourseDownloadAdapter adapter;
    /**
     * The same instance is handed to the adapter and is never reassigned. Every change is an
     * in-place clear, addAll or set followed by a notify, which keeps the two in step.
     */
    private final List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();
    private TextView tvEdit;
    private TextView tvDelete;

    public static CourseDownloadFragment getInstance(DownloadActivity activity, int courseId, AliyunDownloadManager downloadManager) {
        CourseDownloadFragment fragment = new CourseDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        fragment.downloadActivity = activity;
        fragment.downloadManager = downloadManager;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_download, container, false);
        courseId = getArguments().getInt("courseId");
        // Falls back to the manager from the application context when getInstance did not supply
        // one.
        if (downloadManager == null) {
            downloadManager = AliyunDownloadManager.getInstance(requireContext().getApplicationContext());
        }
        RecyclerView rvDownload = view.findViewById(R.id.rv_download);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvDelete = view.findViewById(R.id.tv_delete);
        rvDownload.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDownloadAdapter(R.layout.layout_course_download_item, mediaInfos);
        rvDownload.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // In edit mode a tap toggles the row's tick; otherwise it tries to play the row.
                if (adapter.isEditMode()) {
                    adapter.toggleChecked(position);
                } else {
                    play(mediaInfos.get(position));
                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!adapter.isEditMode());
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        // The adapter must already exist here. The screen starts outside edit mode: the label
        // reads "编辑" and delete is hidden.
        setEditMode(false);
        loadData();
        return view;
    }

    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        tvEdit.setText(editMode ? "完成" : "编辑");
        tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void loadData() {
        // Each successful load replaces the whole list and redraws every row.
        downloadManager.findDatasByCourseId(courseId, new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> downloadMediaInfoList) {
                mediaInfos.clear();
                mediaInfos.addAll(downloadMediaInfoList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 已下载完的视频用本地文件播放
     */
    private void play(AliyunDownloadMediaInfo info) {
        // Only a Complete record with a save path plays; a tap on any other row does nothing.
        if (info.getStatus() != AliyunDownloadMediaInfo.Status.Complete || info.getSavePath() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LandscapeVideoActivity.class);
        intent.putExtra("localPath", info.getSavePath());
        intent.putExtra("title", info.getTitle());
        startActivity(intent);
    }

    private void deleteChecked() {
        // A snapshot of the ticked items, taken because setEditMode(false) at the end clears the
        // adapter's set.
        List<AliyunDownloadMediaInfo> checked = new ArrayList<>(adapter.getChecked());
        if (checked.isEmpty()) {
            return;
        }
        List<String> videoIds = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : checked) {
            videoIds.add(info.getVideoId());
            downloadManager.deleteFile(info);
        }
        // One event carries every deleted id, and it is posted after all deleteFile calls.
        EventBus.getDefault().post(new DeleteVideoIdString(videoIds));
        // The list itself is not reloaded here; that happens in deleteVideoFinish.
        setEditMode(false);
    }

    /**
     * 下载状态或进度变化
     */
    public void updateInfoStatusAndProgress(AliyunDownloadMediaInfo mediaInfo) {
        for (int i = 0; i < mediaInfos.size(); i++) {
            AliyunDownloadMediaInfo info = mediaInfos.get(i);
            // Matches by identity, or by an equal non-null vid plus equal quality compared as
            // text. String.valueOf turns a null quality into "null", so two null qualities match,
            // and qualities 2 and 2 give "2" and "2". Only the first match is replaced; an update
            // that matches nothing is ignored.
            if (info == mediaInfo || (info.getVid() != null && info.getVid().equals(mediaInfo.getVid())
                    && String.valueOf(info.getQuality()).equals(String.valueOf(mediaInfo.getQuality())))) {
                mediaInfos.set(i, mediaInfo);
                // The adapter is null until onCreateView runs; the list entry is replaced either
                // way.
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * 删除完成后重新读取；课程下没有视频了就刷新课程标签
     */
    public void deleteVideoFinish() {
        // Before the view exists there is no adapter to reload into.
        if (adapter == null) {
            return;
        }
        loadData();
        // An empty course makes the host activity reload its course list through getAllCourse.
        if (mediaInfos.isEmpty() && downloadActivity != null) {
            downloadActivity.getAllCourse();
        }
    }
}
