/*
 * Handled by App.onAudioRecordAdd, which stores the record only for type 1. type starts at 0, so
 * setType(1) is required for anything to be saved.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.db.AudioRecord;

/**
 * A change to the audiobook shelf; type 1 adds the record.
 */
public class AudioRecordAddEvent{

    private int type;
    private AudioRecord record;

    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public AudioRecord getRecord(){
        return record;
    }

    public void setRecord(AudioRecord record){
        this.record = record;
    }
}
