/*
 * One flag, false until set, posted on the bus.
 */
package com.sollalix.zhuishushenqi.event;

/**
 * Whether the audiobook player now plays.
 */
public class AudioPlayStateEvent{

    private boolean playing;

    public void setPlaying(boolean playing){
        this.playing = playing;
    }
}
