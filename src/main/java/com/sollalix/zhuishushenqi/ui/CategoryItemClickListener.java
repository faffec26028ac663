/*
 * Turns a tap on a category list row into opening the book that row holds, through the fragment's
 * static openBook.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.CategoryBook;

/**
 * Opens the tapped book; the footer row holds no book and opens nothing.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener{

    private BookCategoryFragment fragment;

    public CategoryItemClickListener(BookCategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        // getItemAtPosition maps the tapped position, header and footer rows included, to the
        // adapter's item; a null item casts without error and is passed on unchanged.
        BookCategoryFragment.openBook(fragment,(CategoryBook)parent.getItemAtPosition(position));
    }
}
