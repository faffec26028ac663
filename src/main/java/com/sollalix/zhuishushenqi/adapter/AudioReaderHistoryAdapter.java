/*
 * Shows the play history as two-line rows: the book name over where listening stopped. The
 * caller's list becomes the rows directly.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;

import java.util.List;

/**
 * The play history: each book with the chapter and time where the listener left it.
 */
public class AudioReaderHistoryAdapter extends TwoLineAdapter<AudioReaderHistoryRecord>{

    public AudioReaderHistoryAdapter(Context context,List<AudioReaderHistoryRecord> records){
        super(LayoutInflater.from(context));
        items = records;
    }

    @Override
    protected CharSequence getTitle(AudioReaderHistoryRecord item){
        return item.getBookName();
    }

    @Override
    protected CharSequence getSubtitle(AudioReaderHistoryRecord item){
        // For example, chapter "Ch 3" with some lastTime t reads "听到 Ch 3 t". A null chapter or
        // time shows as the word null, by string concatenation.
        return "听到 " + item.getChapterName() + " " + item.getLastTime();
    }
}
