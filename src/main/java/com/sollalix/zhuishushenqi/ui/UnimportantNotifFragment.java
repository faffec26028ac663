/*
 * Fixes the notification fragment to its UNIMPORTANT kind: getType decides which notifications
 * NotifLoadTask requests, and createAdapter builds the rows' adapter on the activity's inflater.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.adapter.NotificationAdapter;
import com.squareup.otto.Subscribe;

/**
 * The other notifications: likes and system news.
 */
public class UnimportantNotifFragment extends NotifFragment{

    @Override
    protected NotifFragment.Type getType(){
        return NotifFragment.Type.UNIMPORTANT;
    }

    @Override
    protected NotificationAdapter createAdapter(){
        return new NotificationAdapter(getActivity().getLayoutInflater());
    }

    // The bus finds handlers on the registered class alone, not on its superclasses
    @Subscribe
    @Override
    public void onNewMsgClickEvent(cn.kuwo.tingshu.opensdk.http.b event){
        // This only re-declares the handler for the bus; the handling itself is the superclass's.
        super.onNewMsgClickEvent(event);
    }
}
