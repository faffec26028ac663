// Stand-in for the pull-to-refresh library's list: a ListView in a frame, a refresh that a pull or
// setRefreshing() starts, and a listener told when the list's last item shows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends FrameLayout{

    public interface OnRefreshListener{
        void onRefresh(PullToRefreshListView refreshView);
    }

    public interface OnLastItemVisibleListener{

        void onLastItemVisible();
    }

    private final ListView listView;
    private OnRefreshListener refreshListener;

    public PullToRefreshListView(Context context,AttributeSet attrs){
        super(context,attrs);
        listView = new ListView(context);
        addView(listView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView(){
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        refreshListener = listener;
    }

    public void setOnLastItemVisibleListener(final OnLastItemVisibleListener listener){
        // Told when a scroll comes to rest with the last item showing
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){
            private boolean lastVisible;

            @Override
            public void onScrollStateChanged(AbsListView view,int scrollState){
                if(scrollState == SCROLL_STATE_IDLE && lastVisible){
                    listener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view,int firstVisible,int visibleCount,int totalCount){
                lastVisible = totalCount > 0 && firstVisible + visibleCount >= totalCount;
            }
        });
    }

    public void setRefreshing(){
        if(refreshListener != null){
            refreshListener.onRefresh(this);
        }
    }

    // The stand-in draws no refresh header, so there is nothing to hide
    public void onRefreshComplete(){
    }
}
