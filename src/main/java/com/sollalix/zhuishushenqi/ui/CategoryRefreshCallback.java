/*
 * Starts the next-page load when the category list is scrolled to its end, using the fragment's
 * loadTask field as the single running load.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The list's end is reached: loads the next page, with the footer showing meanwhile.
 */
public class CategoryRefreshCallback implements PullToRefreshListView.OnLastItemVisibleListener{

    private BookCategoryFragment fragment;

    public CategoryRefreshCallback(BookCategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible(){
        // A new page starts only after an earlier task has finished, so scrolling never runs two
        // loads at once; while no task has been set, nothing starts.
        if(fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED){
            fragment.footerView.setVisibility(View.VISIBLE);
            fragment.loadTask = new CategoryLoadTask(fragment);
            // The footer made visible above is hidden again by CategoryLoadTask.onPostExecute.
            fragment.loadTask.start();
        }
    }
}
