/*
 * Fills the two-line rows of a category's books, with the title on top and the author below. The
 * rows start empty until setItems is called.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.CategoryBook;

public class CategoryBookAdapter extends TwoLineAdapter<CategoryBook>{

    public CategoryBookAdapter(LayoutInflater inflater){
        super(inflater);
    }

    @Override
    protected CharSequence getTitle(CategoryBook book){
        return book.getTitle();
    }

    @Override
    protected CharSequence getSubtitle(CategoryBook book){
        return book.getAuthor();
    }
}
