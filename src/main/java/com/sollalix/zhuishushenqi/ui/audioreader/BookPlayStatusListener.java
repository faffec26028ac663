/*
 * Receives player callbacks. Start and pause switch the play button state, and each progress tick
 * updates the time text, the seek bar and the current book's history record. A finished track may
 * end playback under the track sleep timer.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.Date;

/**
 * Keeps the play page in step with the player, writes where playback is on the book's history
 * record, and stops playback at the end of the track when that sleep timer is on.
 */
public class BookPlayStatusListener implements IXmPlayerStatusListener{

    private AudioReaderBookPlayFragment fragment;

    public BookPlayStatusListener(AudioReaderBookPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPlayStarted(){
        fragment.showPaused(false);
    }

    @Override
    public void onPlayPaused(){
        fragment.showPaused(true);
    }

    @Override
    public void onPlayProgress(int position,int duration){
        fragment.showProgress(position,duration);
        // The update is skipped while notSeeking is false, so the bar does not move under a drag;
        // a zero duration is skipped to avoid dividing by zero.
        if(fragment.notSeeking && duration > 0){
            // The product is taken in long before dividing, since a position of 3,000,000 ms times
            // a max of 1,000 would overflow an int. With position 90,000, duration 360,000 and max
            // 100, the bar goes to 25.
            fragment.progressSeekBar.setProgress((int)((long)position * fragment.progressSeekBar.getMax() / duration));
        }
        // The record is rewritten on every tick, but only for a book that already has one; no
        // record is created here.
        AudioReaderHistoryRecord record = AudioReaderHistoryRecord.findHistory(AudioHelper.getInstance().currentBookId);
        if(record != null){
            record.setTrack(AudioHelper.getInstance().getTrackIndex());
            record.setChapterName(AudioHelper.getInstance().getTrack().getTrackTitle());
            record.setLastTime(AudioTimeUtil.formatTime(position));
            record.setUpdataTime(new Date().getTime());
            AudioReaderHistoryRecord.addReaderHistory(record);
        }
    }

    @Override
    public void onTrackComplete(){
        // The play button then goes on with the next track
        if(fragment.trackTimerOn && AudioTimeUtil.timerMode == 1){
            // The flags and the mode are cleared before pausing, so the track timer fires once;
            // modes 2 and up are handled by TimerSheetDismissListener.
            fragment.trackTimerOn = false;
            AudioTimeUtil.timerMode = 0;
            fragment.wasPaused = true;
            AudioHelper.getInstance().pause();
        }
    }
}
