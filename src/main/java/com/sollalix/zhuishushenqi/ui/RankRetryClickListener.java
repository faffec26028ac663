/*
 * Retries the rank list load through the fragment's loadData when the retry view is clicked.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

public class RankRetryClickListener implements View.OnClickListener{

    private BookRankListFragment fragment;

    public RankRetryClickListener(BookRankListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.loadData();
    }
}
