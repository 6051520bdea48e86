/*
 * Shows a locally stored viewing history grouped by how long ago each entry was watched. initView
 * reads the type argument and loads the matching records from DBManager (type 0 queries "0", type
 * 1 queries "1"). It sorts each record into one of four buckets by the text
 * DateUtils.getRelativeTime returns for its time, then flattens the non-empty buckets into a list
 * of sections, each a header followed by its records. That list goes to WatchRecordAdapter, and an
 * empty view is set when nothing was grouped. Refresh and load-more are disabled, so the data is
 * read only when initView runs.
 */
package com.rendavan.hospital.fragment.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.WatchRecordAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.model.me.WatchRecordModel;
import com.rendavan.hospital.model.me.WatchRecordSection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.DateUtils;
import unnamed.Logger;
import com.rendavan.hospital.db.DBManager;

public class WatchRecordFragment extends BaseFragment {
    @BindView(R.id.rlv_watch_record)
    RecyclerView rlvWatchRecord;
    @BindView(R.id.smart_refresh_watch)
    SmartRefreshLayout smartRefresh;
    private int type;
    /**
     * Built in initView over the sections list, with separate layouts for records and headers.
     */
    WatchRecordAdapter adapter;
    /**
     * Cleared and refilled by initView; the adapter is created over this list.
     */
    private List<WatchRecordSection> sections = new ArrayList<>();
    /**
     * Only the list matching type is loaded; the other keeps its empty default.
     */
    private List<WatchRecordModel> liveRecords = new ArrayList<>();
    private List<WatchRecordModel> articleRecords = new ArrayList<>();


    public static WatchRecordFragment newInstance(int type) {
        WatchRecordFragment fragment = new WatchRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_watch_record, container, false);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initView() {
        super.initView();
        smartRefresh.setEnableOverScrollDrag(true);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        // Type is read here rather than in onCreateView. Without arguments it stays 0 but no
        // records are loaded, so the history shows empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            switch (type) {
                case 0:
                    liveRecords = DBManager.getInstance(activity).queryWatchRecordList(String.valueOf(0));
                    Logger.logWarn(simpleName, "liveModel:" + liveRecords.size());
                    break;
                case 1:
                    articleRecords = DBManager.getInstance(activity).queryWatchRecordList(String.valueOf(1));
                    Logger.logWarn(simpleName, "articleMode:" + articleRecords.size());
                    break;
            }
        }
        // Four buckets, filled by the checks below from newest to oldest; each is local, so
        // nothing carries over between runs.
        List<WatchRecordModel> watchListNow = new ArrayList<>();
        List<WatchRecordModel> watchListAnHour = new ArrayList<>();
        List<WatchRecordModel> watchListADay = new ArrayList<>();
        List<WatchRecordModel> watchListAMonth = new ArrayList<>();
        switch (type) {
            case 0:
                // sections is a field, so clearing it keeps a repeated initView from appending
                // duplicate groups.
                sections.clear();
                watchListNow.clear();
                watchListAnHour.clear();
                watchListADay.clear();
                watchListAMonth.clear();
                for (int i = 0; i < liveRecords.size(); i++) {
                    // The relative-time text decides the bucket, and the first check that matches
                    // wins, in the order 刚刚, 分钟前, 小时前, 天前. A record whose text matches none of the
                    // four is left out of every section.
                    String time = DateUtils.getRelativeTime(liveRecords.get(i).getTime());
                    Logger.logWarn(simpleName, "time:" + time);
                    if (time.contains("刚刚")) {
                        watchListNow.add(liveRecords.get(i));
                    } else if (time.contains("分钟前")) {
                        watchListAnHour.add(liveRecords.get(i));
                    } else if (time.contains("小时前")) {
                        watchListADay.add(liveRecords.get(i));
                    } else if (time.contains("天前")) {
                        watchListAMonth.add(liveRecords.get(i));
                    }
                }
                // Each non-empty bucket adds two entries: a header made with true and its label,
                // then one entry holding the bucket's list. For example, records whose texts
                // contain 刚刚, 分钟前 and 天前 give six entries: the 刚刚 header and list, the 1小时内 header
                // and list, and the 1月内 header and list.
                if (watchListNow.size() > 0) {
                    sections.add(new WatchRecordSection(true, "刚刚"));
                    sections.add(new WatchRecordSection(watchListNow));
                }
                if (watchListAnHour.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1小时内"));
                    sections.add(new WatchRecordSection(watchListAnHour));
                }
                if (watchListADay.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1天内"));
                    sections.add(new WatchRecordSection(watchListADay));
                }
                if (watchListAMonth.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1月内"));
                    sections.add(new WatchRecordSection(watchListAMonth));
                }
                break;
            // Same grouping as for type 0, applied to the article records.
            case 1:
                sections.clear();
                watchListNow.clear();
                watchListAnHour.clear();
                watchListADay.clear();
                watchListAMonth.clear();
                for (int i = 0; i < articleRecords.size(); i++) {
                    String time = DateUtils.getRelativeTime(articleRecords.get(i).getTime());
                    Logger.logWarn(simpleName, "time:" + time);
                    if (time.contains("刚刚")) {
                        watchListNow.add(articleRecords.get(i));
                    } else if (time.contains("分钟前")) {
                        watchListAnHour.add(articleRecords.get(i));
                    } else if (time.contains("小时前")) {
                        watchListADay.add(articleRecords.get(i));
                    } else if (time.contains("天前")) {
                        watchListAMonth.add(articleRecords.get(i));
                    }
                }
                if (watchListNow.size() > 0) {
                    sections.add(new WatchRecordSection(true, "刚刚"));
                    sections.add(new WatchRecordSection(watchListNow));
                }
                if (watchListAnHour.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1小时内"));
                    sections.add(new WatchRecordSection(watchListAnHour));
                }
                if (watchListADay.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1天内"));
                    sections.add(new WatchRecordSection(watchListADay));
                }
                if (watchListAMonth.size() > 0) {
                    sections.add(new WatchRecordSection(true, "1月内"));
                    sections.add(new WatchRecordSection(watchListAMonth));
                }
                break;
        }

        adapter = new WatchRecordAdapter(R.layout.item_watch_list, R.layout.item_watch_head, sections);
        rlvWatchRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvWatchRecord.setAdapter(adapter);
        rlvWatchRecord.setHasFixedSize(true);
        rlvWatchRecord.setNestedScrollingEnabled(false);
        // When no bucket had records, including for any type other than 0 or 1, the adapter shows
        // an empty view built by AppContext with that message.
        if (sections.size() <= 0) {
            adapter.setEmptyView(AppContext.createEmptyView("没有找到观看记录"));
        }
    }


}
