/*
 * Fills two-line rows with user book lists, title over author. setData only forwards to setItems,
 * so the list arrives through the AdapterHolder method as well.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqi.util.AdapterHolder;

import java.util.List;

public class UGCBookAdapter extends TwoLineAdapter<UGCBookListRoot.UGCBook> implements AdapterHolder{

    public UGCBookAdapter(LayoutInflater inflater){
        super(inflater);
    }

    public void setData(List<UGCBookListRoot.UGCBook> books){
        setItems(books);
    }

    @Override
    protected CharSequence getTitle(UGCBookListRoot.UGCBook book){
        return book.getTitle();
    }

    @Override
    protected CharSequence getSubtitle(UGCBookListRoot.UGCBook book){
        return book.getAuthor();
    }
}
