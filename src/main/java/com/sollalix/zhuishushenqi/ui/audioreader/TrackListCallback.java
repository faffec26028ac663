/*
 * Drives the paged track load for the play page. Each page is appended to the fragment's
 * loadedTracks, and while more tracks are expected the next page is requested, with the page
 * number kept on the fragment.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import com.ximalaya.ting.android.opensdk.datatrasfer.DataCallback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * Gathers an album's tracks a page at a time until count are in, or the album has no more, then
 * hands them to the play page.
 */
public class TrackListCallback implements DataCallback<List<Track>>{

    private AudioReaderBookPlayFragment fragment;
    private int count;
    private int albumId;
    private boolean ascending;

    public TrackListCallback(AudioReaderBookPlayFragment fragment,int count,int albumId,boolean ascending){
        this.fragment = fragment;
        this.count = count;
        this.albumId = albumId;
        this.ascending = ascending;
    }

    @Override
    public void onSuccess(List<Track> tracks){
        fragment.loadedTracks.addAll(tracks);
        // An empty page ends the loop even when fewer than count tracks are in. Example with count
        // 45 and pages of 20: after 20 and after 40 another page is requested, and at 45 the
        // tracks are shown.
        if(!tracks.isEmpty() && fragment.loadedTracks.size() < count){
            fragment.page++;
            fragment.requestTracks(albumId,ascending,count);
        }else{
            fragment.showTracks(fragment.loadedTracks);
        }
    }

    @Override
    public void onError(String message){
        // On error the tracks gathered so far are shown, which may be none.
        fragment.showTracks(fragment.loadedTracks);
    }
}
