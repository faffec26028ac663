/*
 * A pull-to-refresh on an AbsUGCListFragment hands the reload to the fragment's loadData.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullRefreshListener implements PullToRefreshListView.OnRefreshListener{

    private AbsUGCListFragment fragment;

    public PullRefreshListener(AbsUGCListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshListView refreshView){
        fragment.loadData();
    }
}
