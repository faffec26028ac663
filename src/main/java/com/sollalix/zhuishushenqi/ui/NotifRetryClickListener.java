/*
 * Retries the notification load after a failure.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

public class NotifRetryClickListener implements View.OnClickListener{

    private NotifFragment fragment;

    public NotifRetryClickListener(NotifFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        // The loading view is shown first so the list area shows progress;
        // NotifLoadTask.onPostExecute hides it whatever the outcome.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.reloadNotifications();
    }
}
