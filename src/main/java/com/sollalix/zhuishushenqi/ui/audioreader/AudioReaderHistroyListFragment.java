/*
 * Shows the saved listening history and lets the user reopen a book. setupList must run after
 * onCreateView has set listView. It loads every history record, drops those lacking a chapter name
 * or last time, reverses the order and binds the adapter. Tapping a row posts an AudioHistoryEvent
 * carrying that record.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.adapter.AudioReaderHistoryAdapter;
import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;
import com.sollalix.zhuishushenqi.event.AudioHistoryEvent;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioReaderHistroyListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ScrollLoadListView listView;
    private List<AudioReaderHistoryRecord> records;
    private AudioReaderHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_reader_histroy_list, container, false);
        this.listView = ((ScrollLoadListView) view.findViewById(R.id.audio_book_history_listview));
        return view;
    }

    public final void setupList() {
        this.adapter = new AudioReaderHistoryAdapter(getActivity(), this.loadRecords());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    private List<AudioReaderHistoryRecord> loadRecords() {
        this.records = AudioReaderHistoryRecord.getAllReaderHistory();
        // A null result becomes an empty list, so the adapter and onItemClick always have a list.
        if (this.records == null) {
            this.records = new ArrayList<>();
        } else {
            for (int i = 0; i < this.records.size(); i++) {
                AudioReaderHistoryRecord item = this.records.get(i);
                if (item.getChapterName() == null || item.getLastTime() == null) {
                    this.records.remove(i);
                    // Steps back after a removal so the element shifted into slot i is checked
                    // too. For example, if slots 0 and 1 are both incomplete, both are removed.
                    i--;
                }
            }
            // Reverses storage order, so the last stored record is shown first.
            Collections.reverse(this.records);
        }
        return this.records;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same filtered, reversed list given to the adapter, so rows and
        // records line up.
        AudioReaderHistoryRecord record = this.records.get(position);
        AudioHistoryEvent event = new AudioHistoryEvent();
        event.setRecord(record);
        EventBus.getDefault().post(event);
    }
}
