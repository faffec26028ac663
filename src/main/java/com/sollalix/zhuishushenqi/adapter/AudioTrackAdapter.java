/*
 * Shows an album's tracks as two-line rows, with the title over the duration. One row at a time
 * can carry a "▶ " mark, moved by setPlayingPosition.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * An album's tracks, the playing one marked.
 */
public class AudioTrackAdapter extends TwoLineAdapter<Track>{

    /**
     * -1 means no row is marked, because no position in the list equals it.
     */
    private int playingPosition = -1;

    public AudioTrackAdapter(Context context,List<Track> tracks){
        super(LayoutInflater.from(context));
        items = tracks;
    }

    public void setPlayingPosition(int position){
        playingPosition = position;
        // Marks only show after a redraw, so this forces one.
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence getTitle(Track item){
        return (items.indexOf(item) == playingPosition ? "▶ " : "") + item.getTrackTitle();
    }

    @Override
    protected CharSequence getSubtitle(Track item){
        // getDuration is taken as seconds and scaled to the milliseconds formatTime takes, so 90
        // becomes 90000; the 1000L keeps the product long.
        return AudioTimeUtil.formatTime(item.getDuration() * 1000L);
    }
}
