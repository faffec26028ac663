/*
 * Reacts to the list's end on the main book-list screen by starting a next-page task, kept in the
 * fragment's pageTask.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The list's end is reached: loads the next page, with the footer showing meanwhile.
 */
public class MainRefreshListener implements PullToRefreshListView.OnLastItemVisibleListener{

    private UGCMainListFragment fragment;

    public MainRefreshListener(UGCMainListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible(){
        // While the previous page task is pending or running, further end-of-list events do
        // nothing, so one offset is not fetched twice.
        if(fragment.pageTask == null || fragment.pageTask.getStatus() == AsyncTask.Status.FINISHED){
            fragment.footerView.setVisibility(View.VISIBLE);
            // A new task each time, since an AsyncTask can execute only once.
            fragment.pageTask = new BookListCallback(fragment);
            fragment.pageTask.start();
        }
    }
}
