/*
 * Passes a tapped rank list row to the fragment by its position.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

public class RankItemClickListener implements AdapterView.OnItemClickListener{

    private BookRankListFragment fragment;

    public RankItemClickListener(BookRankListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        // The raw list position is passed on; the row's item is not looked up here.
        fragment.openBook(position);
    }
}
