/*
 * Carries the chosen book's id, name, source and image URL. Each is set through a setter before
 * the event is posted; source is a String here.
 */
package com.sollalix.zhuishushenqi.event;

/**
 * The book that the player now holds.
 */
public class AudioBookSelectEvent{

    private String bookId;
    private String bookName;
    private String source;
    private String imageUrl;

    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    public void setBookName(String bookName){
        this.bookName = bookName;
    }

    public void setSource(String source){
        this.source = source;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }
}
