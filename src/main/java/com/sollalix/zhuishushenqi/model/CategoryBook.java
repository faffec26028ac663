/*
 * Gson fills it by field name; _id matches the JSON key, and getId returns it.
 */
package com.sollalix.zhuishushenqi.model;

public class CategoryBook{

    private String _id;
    private String title;
    private String author;

    public String getId(){
        return _id;
    }

    public String getTitle(){
        return title;
    }

    public String getAuthor(){
        return author;
    }
}
