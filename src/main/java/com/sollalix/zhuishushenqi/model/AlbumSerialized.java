/*
 * Describes the album the player shows. All fields are set in the constructor and only read
 * afterwards, so an instance never changes once built. It is Serializable, so it can go into an
 * Intent or Bundle and be rebuilt on the other side. tag is the only field that tells the source
 * apart, and a Kuwo book is the one case that carries a special value.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * The album that the player shows, from either source: tag is "AUDIOBOOK_TAG_KUWO" for a Kuwo book.
 */
public class AlbumSerialized implements Serializable{

    /**
     * A numeric id, unlike the String book ids used in the database records.
     */
    private long id;
    private String title;
    private String lastTrackTitle;
    private String url;
    private String tag;
    private long updateAt;

    public AlbumSerialized(long id,String title,String lastTrackTitle,String url,String tag,long updateAt){
        this.id = id;
        this.title = title;
        this.lastTrackTitle = lastTrackTitle;
        this.url = url;
        this.tag = tag;
        this.updateAt = updateAt;
    }

    public long getId(){
        return id;
    }

    public String getTitle(){
        return title;
    }

    public String getLastTrackTitle(){
        return lastTrackTitle;
    }

    public String getUrl(){
        return url;
    }

    public String getTag(){
        return tag;
    }

    public long getUpdateAt(){
        return updateAt;
    }
}
