/*
 * A singleton player whose clock is a Handler on the main looper: while playing, a repeating tick
 * advances the position, reports progress, and at the track's end tells listeners and moves on or
 * stops. play, pause, playTrack and setTracks change that state and notify the
 * IXmPlayerStatusListener list, which is copied before each notification so listeners may add or
 * remove themselves meanwhile. The static request holds the SDK's CommonRequest, set by init.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's audiobook player: keeps the queue, the playing track, its position and the play state,
 * and tells the status listeners. Sound output is the device's, so nothing is heard here: the
 * position moves on by a second each second of play.
 */
public final class AudioHelper{

    /**
     * Both the tick interval and the position step, in milliseconds; position and durations are in
     * milliseconds too.
     */
    private static final int TICK = 1000;
    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static AudioHelper instance;
    private static CommonRequest request;
    // The book whose tracks are queued; "" before the first one
    public String currentBookId = "";
    public String currentDescription;
    private List<Track> tracks = new ArrayList<>();
    /**
     * Index of the current track in tracks; playNext and playPrevious keep it within the list.
     */
    private int trackIndex;
    private int position;
    private boolean playing;
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable(){
        @Override
        public void run(){
            // Clamped to the duration, so a 2500 ms track reports 1000, 2000, then 2500 before it
            // ends.
            position = Math.min(position + TICK,getDuration());
            tellProgress();
            // The tick posts itself again only while time is left; at the end the chain stops
            // here.
            if(position < getDuration()){
                handler.postDelayed(this,TICK);
                return;
            }
            for(IXmPlayerStatusListener listener : new ArrayList<>(listeners)){
                listener.onTrackComplete();
            }
            // A listener may have paused at the end of the track
            if(playing){
                // After the last track the queue stops and rewinds to 0 instead of advancing.
                if(trackIndex + 1 < tracks.size()){
                    playTrack(trackIndex + 1);
                }else{
                    stop();
                }
            }
        }
    };

    public static AudioHelper getInstance(){
        if(instance == null){
            instance = new AudioHelper();
        }
        return instance;
    }

    /**
     * Must run before getRequest is used, or getRequest returns null.
     */
    public static void init(){
        getInstance();
        request = CommonRequest.getInstance();
    }

    public static CommonRequest getRequest(){
        return request;
    }

    public static boolean isPlaying(){
        return getInstance().playing;
    }

    public static void stop(){
        // Pauses and rewinds to 0; the queue and the current track stay.
        getInstance().pause();
        getInstance().position = 0;
    }

    private int getDuration(){
        // Track durations are in seconds, so a 95 s track gives 95000 to match the position.
        return tracks.get(trackIndex).getDuration() * 1000;
    }

    private void tellProgress(){
        for(IXmPlayerStatusListener listener : new ArrayList<>(listeners)){
            listener.onPlayProgress(position,getDuration());
        }
    }

    public void play(){
        // A second call while playing would post a second tick chain, so it returns; an empty
        // queue has nothing to play.
        if(playing || tracks.isEmpty()){
            return;
        }
        playing = true;
        // The first tick comes one second after starting, continuing from the position kept at
        // pause.
        handler.postDelayed(tick,TICK);
        for(IXmPlayerStatusListener listener : new ArrayList<>(listeners)){
            listener.onPlayStarted();
        }
    }

    public void pause(){
        // Removed even when not playing, so no pending tick runs after a pause.
        handler.removeCallbacks(tick);
        if(playing){
            playing = false;
            for(IXmPlayerStatusListener listener : new ArrayList<>(listeners)){
                listener.onPlayPaused();
            }
        }
    }

    public void playNext(){
        if(trackIndex + 1 < tracks.size()){
            playTrack(trackIndex + 1);
        }
    }

    public void playPrevious(){
        if(trackIndex > 0){
            playTrack(trackIndex - 1);
        }
    }

    public void playTrack(int index){
        // Pausing first cancels the old track's tick; listeners of a playing queue see paused,
        // then started.
        pause();
        trackIndex = index;
        position = 0;
        play();
    }

    // fraction of the playing track, 0 to 1
    public void seekTo(float fraction){
        if(!tracks.isEmpty()){
            // For example, 0.5 on a 95000 ms track sets 47500, and playing goes on from there at
            // the next tick.
            position = (int)(fraction * getDuration());
            tellProgress();
        }
    }

    public int getTrackIndex(){
        return trackIndex;
    }

    public Track getTrack(){
        return tracks.isEmpty() ? null : tracks.get(trackIndex);
    }

    // Queues the tracks at index, not playing, and tells the listeners where the queued track is
    public void setTracks(List<Track> tracks,int index){
        // Stopping first cancels the tick and rewinds, so the new queue starts at 0, not playing.
        stop();
        this.tracks = tracks;
        // An index past the end falls back to the last track: index 9 with 4 tracks queues track
        // 3.
        trackIndex = Math.min(index,tracks.size() - 1);
        // The old book is no longer queued, so its history is not written with the new track
        currentBookId = "";
        // Listeners learn position 0 and the duration of the queued track.
        tellProgress();
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener){
        // Duplicates are not checked, so a listener added twice is told twice.
        listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener){
        listeners.remove(listener);
    }
}
