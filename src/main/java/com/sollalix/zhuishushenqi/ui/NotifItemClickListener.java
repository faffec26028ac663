/*
 * Opens the book details for a tapped notification that carries a book id.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.NotificationItem;

/**
 * A notification about a book opens that book; the others and the footer open nothing.
 */
public class NotifItemClickListener implements AdapterView.OnItemClickListener{

    private NotifFragment fragment;

    public NotifItemClickListener(NotifFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        NotificationItem item = (NotificationItem)parent.getItemAtPosition(position);
        // A null item covers rows that hold no notification; a null book id covers notifications
        // that are not tied to a book.
        if(item != null && item.getBookId() != null){
            // The intent is built with the fragment's activity as context and started from the
            // fragment.
            fragment.startActivity(BookInfoActivity.createIntent(fragment.getActivity(),item.getBookId()));
        }
    }
}
