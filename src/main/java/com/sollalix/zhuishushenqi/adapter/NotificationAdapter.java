/*
 * Shows notifications as two-line rows, with the title over the content. An unread item gets "● "
 * before its title, so "Update" reads "● Update", and the list starts empty.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.NotificationItem;

public class NotificationAdapter extends TwoLineAdapter<NotificationItem>{

    public NotificationAdapter(LayoutInflater inflater){
        super(inflater);
    }

    @Override
    protected CharSequence getTitle(NotificationItem item){
        return item.isRead() ? item.getTitle() : "● " + item.getTitle();
    }

    @Override
    protected CharSequence getSubtitle(NotificationItem item){
        return item.getContent();
    }
}
