/*
 * Starts the next page of notifications when the list is scrolled to its end, and keeps that load
 * in the fragment's dataTask field.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The list's end is reached: loads the next page, with the footer showing meanwhile.
 */
public class NotifRefreshCallback implements PullToRefreshListView.OnLastItemVisibleListener{

    private NotifFragment fragment;

    public NotifRefreshCallback(NotifFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible(){
        // A page loads only when logged in, after the first-page task has finished and while no
        // next-page task is running. This keeps a page from being fetched twice or merged into a
        // list that is being replaced.
        if(fragment.account != null && fragment.notifTask.getStatus() == AsyncTask.Status.FINISHED
                && (fragment.dataTask == null || fragment.dataTask.getStatus() == AsyncTask.Status.FINISHED)){
            fragment.footerView.setVisibility(View.VISIBLE);
            fragment.dataTask = new NotifDataTask(fragment);
            // The account's token becomes params[0] of NotifLoadTask.doInBackground.
            fragment.dataTask.start(fragment.account.getToken());
        }
    }
}
