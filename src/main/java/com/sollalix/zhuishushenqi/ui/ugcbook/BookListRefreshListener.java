/*
 * A pull-to-refresh on the main book-list screen hands the whole reload to the fragment's reload
 * method.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BookListRefreshListener implements PullToRefreshListView.OnRefreshListener{

    private UGCMainListFragment fragment;

    public BookListRefreshListener(UGCMainListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshListView refreshView){
        fragment.reload();
    }
}
