/*
 * Wraps one horizontal LinearLayout and rebuilds all its children from the adapter whenever the
 * adapter reports a change.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows side by side and scrolls horizontally.
 */
public class HorizontalListView extends HorizontalScrollView{

    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * Only onChanged rebuilds; an invalidation from the adapter leaves the row as it is.
     */
    private final DataSetObserver observer = new DataSetObserver(){
        @Override
        public void onChanged(){
            fillRow();
        }
    };

    public HorizontalListView(Context context,AttributeSet attrs){
        super(context,attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter){
        // Unhooks the old adapter first, so its later changes no longer rebuild this row.
        if(this.adapter != null){
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillRow();
    }

    private void fillRow(){
        // Every rebuild makes fresh views with no convertView, so nothing is reused and the cost
        // grows with the row count.
        row.removeAllViews();
        for(int i = 0;i < adapter.getCount();i++){
            row.addView(adapter.getView(i,null,row));
        }
    }
}
