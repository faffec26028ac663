/*
 * Fetches one page of category books off the main thread and appends it to the fragment's shared
 * books list. It then refreshes the adapter, the loading and footer views, the pull-to-refresh
 * state and the empty text.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Loads the page of the activity's category that follows the books already shown.
 */
public class CategoryLoadTask extends BaseAsyncTask<String, Void, List<CategoryBook>>{

    private BookCategoryFragment fragment;
    private String category;
    private int start;

    public CategoryLoadTask(BookCategoryFragment fragment){
        this.fragment = fragment;
        // The host activity must be a BookCategoryListActivity; the category is read once here, on
        // the calling thread.
        this.category = ((BookCategoryListActivity)fragment.getActivity()).getCategoryType();
        // The offset is fixed at construction: with 20 books shown, the request starts at 20, so
        // the page follows those books.
        this.start = fragment.books.size();
    }

    @Override
    protected List<CategoryBook> doInBackground(String... params){
        try{
            return ApiClient.getInstance().getCategoryBooks(category,start);
        }catch(IOException e){
            // A failed request yields null, which onPostExecute treats as nothing to add.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<CategoryBook> result){
        // The loading view, the footer and the refresh indicator are reset on every outcome, so
        // neither a first load nor a next-page load leaves a spinner running.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.footerView.setVisibility(View.GONE);
        fragment.pullListView.onRefreshComplete();
        if(result != null){
            fragment.books.addAll(result);
            fragment.adapter.setItems(fragment.books);
        }
        // This is checked after the merge, so the empty text shows only when no book is shown at
        // all, including after a failure.
        fragment.emptyText.setVisibility(fragment.books.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
