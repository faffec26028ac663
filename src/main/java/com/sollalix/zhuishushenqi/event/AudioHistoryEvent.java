/*
 * Passes one history record to bus subscribers. The same object is handed on, not copied, so later
 * changes to it are seen.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;

/**
 * A book picked from the play history.
 */
public class AudioHistoryEvent{

    private AudioReaderHistoryRecord record;

    public AudioReaderHistoryRecord getRecord(){
        return record;
    }

    public void setRecord(AudioReaderHistoryRecord record){
        this.record = record;
    }
}
