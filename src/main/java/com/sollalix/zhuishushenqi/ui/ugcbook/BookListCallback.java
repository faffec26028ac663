/*
 * Passes the count of shown book lists as the start, so the loaded page is appended after them.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

/**
 * Loads the page of book lists that follows the shown ones.
 */
public class BookListCallback extends BookListLoadTask{

    public BookListCallback(UGCMainListFragment fragment){
        super(fragment,fragment.books.size());
    }
}
