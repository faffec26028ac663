// Stand-in for the Ximalaya open SDK's track (one episode), read from the user's JSON data.
package com.ximalaya.ting.android.opensdk.model.track;

public class Track{

    private String trackTitle;
    // seconds
    private int duration;

    public String getTrackTitle(){
        return trackTitle;
    }

    public int getDuration(){
        return duration;
    }
}
