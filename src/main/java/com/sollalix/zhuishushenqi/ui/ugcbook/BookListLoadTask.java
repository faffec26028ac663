/*
 * Fetches one page of book lists from the API on a background thread and puts it into the
 * fragment's list on the main thread. The start offset picks the case: 0 replaces the shown lists,
 * any other value appends after them. Sort and duration come from the fragment's arguments and the
 * tag query from the fragment, all read once when the task is built, so a later change needs a new
 * task.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Loads the first page of book lists for the fragment's sort, duration and tag in place of the
 * shown ones.
 */
public class BookListLoadTask extends BaseAsyncTask<String, Void, UGCBookListRoot>{

    private UGCMainListFragment fragment;
    private int start;
    private String sort;
    private String duration;
    private String tagQuery;

    /**
     * The byte argument is ignored; it only selects this public constructor, which always loads
     * from offset 0.
     */
    public BookListLoadTask(UGCMainListFragment fragment,byte unused){
        this(fragment,0);
    }

    BookListLoadTask(UGCMainListFragment fragment,int start){
        this.fragment = fragment;
        this.start = start;
        this.sort = fragment.getArguments().getString("sort");
        this.duration = fragment.getArguments().getString("duration");
        this.tagQuery = fragment.buildTagQuery();
    }

    @Override
    protected UGCBookListRoot doInBackground(String... params){
        try{
            return ApiClient.getInstance().getBookLists(sort,duration,tagQuery,start);
        }catch(IOException e){
            // A network failure yields null, which onPostExecute takes as nothing loaded.
            return null;
        }
    }

    @Override
    protected void onPostExecute(UGCBookListRoot root){
        fragment.loadingView.setVisibility(View.GONE);
        fragment.footerView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        if(root != null){
            // Only a load from 0 drops the old lists, and only after it succeeds, so a failed
            // refresh keeps them.
            if(start == 0){
                fragment.books.clear();
            }
            fragment.books.addAll(root.getBookLists());
            fragment.adapter.setData(fragment.books);
        }
        fragment.emptyText.setVisibility(fragment.books.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
