/*
 * Fills two-line rows with BookRankDetail books, title over author, starting with no rows until
 * setItems gives a list.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.BookRankDetail;

public class RankAdapter extends TwoLineAdapter<BookRankDetail>{

    public RankAdapter(LayoutInflater inflater){
        super(inflater);
    }

    @Override
    protected CharSequence getTitle(BookRankDetail book){
        return book.getTitle();
    }

    @Override
    protected CharSequence getSubtitle(BookRankDetail book){
        return book.getAuthor();
    }
}
