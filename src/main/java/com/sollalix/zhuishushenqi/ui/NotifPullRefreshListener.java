/*
 * Handles a pull on the notification list: when logged in it reloads, and when logged out it asks
 * for a login instead.
 */
package com.sollalix.zhuishushenqi.ui;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NotifPullRefreshListener implements PullToRefreshListView.OnRefreshListener{

    private NotifFragment fragment;

    public NotifPullRefreshListener(NotifFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshListView refreshView){
        if(fragment.account == null){
            NotifFragment.onLoginRequired(fragment,false);
            // Nothing is loading in this branch, so the refresh indicator is stopped here;
            // otherwise it would keep spinning.
            refreshView.onRefreshComplete();
        }else{
            fragment.reloadNotifications();
        }
    }
}
