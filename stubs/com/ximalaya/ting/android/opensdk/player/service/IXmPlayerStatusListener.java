// Stand-in for the Ximalaya open SDK's player listener: what the app's player (AudioHelper) tells.
package com.ximalaya.ting.android.opensdk.player.service;

public interface IXmPlayerStatusListener{

    void onPlayStarted();

    void onPlayPaused();

    // position and duration in milliseconds
    void onPlayProgress(int position,int duration);

    // Told before the player moves on to the next track
    void onTrackComplete();
}
