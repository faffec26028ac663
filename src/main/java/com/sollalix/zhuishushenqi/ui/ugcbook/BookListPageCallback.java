/*
 * Passes the count of shown book lists as the start, so the loaded page lands after them.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

/**
 * Loads the page of book lists that follows the shown ones.
 */
public class BookListPageCallback extends BookListTask{

    public BookListPageCallback(AbsUGCListFragment fragment){
        super(fragment,fragment.books.size());
    }
}
