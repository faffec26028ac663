/*
 * Gson reads /ugcbook answers into this. bookLists is one page, of which ApiClient asks for 20,
 * and total counts all pages, so more remain while start + 20 < total.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * A page of user book lists and how many there are in all.
 */
public class UGCBookListRoot{

    private int total;
    private List<UGCBook> bookLists;

    public int getTotal(){
        return total;
    }

    public List<UGCBook> getBookLists(){
        return bookLists;
    }

    public static class UGCBook{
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
}
