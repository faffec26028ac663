/*
 * Shows each reward price as a two-line cell.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.adapter.TwoLineAdapter;

/**
 * The reward prices, a cell each.
 */
public class RewardPriceAdapter extends TwoLineAdapter<Integer>{

    public RewardPriceAdapter(RewardActionFragment fragment,LayoutInflater inflater){
        super(inflater);
    }

    @Override
    protected CharSequence getTitle(Integer price){
        // The price gets the unit suffix, so 100 reads "100书币"; the subtitle below is the same for
        // every cell.
        return price + "书币";
    }

    @Override
    protected CharSequence getSubtitle(Integer price){
        return "打赏";
    }
}
