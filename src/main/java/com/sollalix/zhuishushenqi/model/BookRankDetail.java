/*
 * Gson fills the fields by name from each ranking entry, so _id must keep the JSON key's spelling.
 */
package com.sollalix.zhuishushenqi.model;

public class BookRankDetail{

    private String _id;
    private String title;
    private String author;

    public String get_id(){
        return _id;
    }

    public String getTitle(){
        return title;
    }

    public String getAuthor(){
        return author;
    }
}
