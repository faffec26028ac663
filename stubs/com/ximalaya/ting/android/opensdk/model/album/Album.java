// Stand-in for the Ximalaya open SDK's album, read from the user's JSON data.
package com.ximalaya.ting.android.opensdk.model.album;

public class Album{

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlMiddle;
    private String lastTrackTitle;
    private long includeTrackCount;
    private long updatedAt;
    private long playCount;
    private long subscribeCount;

    public long getId(){
        return id;
    }

    public String getAlbumTitle(){
        return albumTitle;
    }

    public String getAlbumIntro(){
        return albumIntro;
    }

    public String getCoverUrlMiddle(){
        return coverUrlMiddle;
    }

    public String getLastTrackTitle(){
        return lastTrackTitle;
    }

    public long getIncludeTrackCount(){
        return includeTrackCount;
    }

    public long getUpdatedAt(){
        return updatedAt;
    }

    public long getPlayCount(){
        return playCount;
    }

    public long getSubscribeCount(){
        return subscribeCount;
    }
}
