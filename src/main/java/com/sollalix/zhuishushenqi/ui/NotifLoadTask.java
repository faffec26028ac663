/*
 * Runs one notification request off the main thread and merges the result into the fragment's
 * shared notifications list and unread count. The start offset picks the mode: 0 replaces the
 * list, and any other value appends a page. A login demand from the server, a failure and a
 * success each take their own branch in onPostExecute.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Loads the first page of the fragment's kind of notifications (param token) in place of the
 * shown ones, and counts the unread ones.
 */
public class NotifLoadTask extends BaseAsyncTask<String, Void, List<NotificationItem>>{

    final NotifFragment fragment;
    private final int start;
    /**
     * The type is read once here, so a task always requests the kind its fragment had when the
     * task was built.
     */
    private final NotifFragment.Type type;
    /**
     * This flag is set on the background thread; AsyncTask runs onPostExecute after
     * doInBackground, so the flag is seen there.
     */
    private boolean loginRequired;

    /**
     * The byte argument is not read; this form always loads from offset 0.
     */
    public NotifLoadTask(NotifFragment fragment,byte unused){
        this(fragment,0);
    }

    NotifLoadTask(NotifFragment fragment,int start){
        this.fragment = fragment;
        this.start = start;
        this.type = fragment.getType();
    }

    @Override
    protected void onPreExecute(){
        // Hides any retry button left from an earlier failure before the request starts.
        fragment.errorButton.setVisibility(View.GONE);
    }

    @Override
    protected List<NotificationItem> doInBackground(String... params){
        try{
            return fragment.apiClient.getNotifications(params[0],type,start);
        }catch(ApiClient.LoginRequiredException e){
            loginRequired = true;
        }catch(IOException e){
        }
        // Both kinds of failure fall through to null, and loginRequired tells them apart.
        return null;
    }

    @Override
    protected void onPostExecute(List<NotificationItem> result){
        fragment.loadingView.setVisibility(View.GONE);
        fragment.footerView.setVisibility(View.GONE);
        fragment.notifList.onRefreshComplete();
        // A login demand takes priority over the null result that comes with it, so the error
        // button is not shown in that case.
        if(loginRequired){
            NotifFragment.onLoginRequired(fragment,true);
        }else if(result == null){
            NotifFragment.showErrorButton(fragment);
        }else{
            // Example: with 3 notifications shown and newMsgCount 1, an appended page of 5 holding
            // 2 unread gives 8 items and a count of 3; a first-page load of the same 5 gives 5
            // items and a count of 2.
            if(start == 0){
                fragment.notifications.clear();
                fragment.newMsgCount = 0;
            }
            fragment.notifications.addAll(result);
            for(NotificationItem item : result){
                if(!item.isRead()){
                    fragment.newMsgCount++;
                }
            }
            fragment.adapter.setItems(fragment.notifications);
            fragment.emptyText.setVisibility(fragment.notifications.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
