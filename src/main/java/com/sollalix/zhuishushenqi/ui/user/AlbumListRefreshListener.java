/*
 * On a pull, resets the page counter to 0 and empties the albums, telling the adapter before
 * loadCategory fetches them again.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull loads the page's albums anew, and the end of the list starts again from the first page.
 */
public class AlbumListRefreshListener implements PullToRefreshListView.OnRefreshListener{

    private AudioBookListFragment fragment;

    public AlbumListRefreshListener(AudioBookListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshListView refreshView){
        fragment.requestPage = 0;
        fragment.clearAlbums();
        // The adapter hears of the emptied list now, so the old rows do not stay on screen while
        // the new load runs.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadCategory();
    }
}
