/*
 * Gson fills it; there are no setters. A missing read key leaves it false, so the item shows as
 * unread.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * A notification; bookId names the book it is about, if any.
 */
public class NotificationItem{

    private String title;
    private String content;
    private String bookId;
    private boolean read;

    public String getTitle(){
        return title;
    }

    public String getContent(){
        return content;
    }

    public String getBookId(){
        return bookId;
    }

    public boolean isRead(){
        return read;
    }
}
