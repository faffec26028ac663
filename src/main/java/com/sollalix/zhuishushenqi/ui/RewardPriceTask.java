/*
 * Fetches the reward prices off the main thread, then either fills the price grid or reports the
 * failure in the price text.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Loads the reward prices into the grid, which then shows in place of the text.
 */
public class RewardPriceTask extends BaseAsyncTask<Void, Void, List<Integer>>{

    private RewardActionFragment fragment;

    public RewardPriceTask(RewardActionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected List<Integer> doInBackground(Void... params){
        try{
            return ApiClient.getInstance().getRewardPrices();
        }catch(IOException e){
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Integer> prices){
        if(prices == null){
            // On failure the grid's visibility is left as it was, and the text view shows the
            // failure message.
            fragment.mPriceText.setText("价格加载失败");
        }else{
            // On success the text is hidden and the grid shown before its items are set, so the
            // two never show together.
            fragment.mPriceText.setVisibility(View.GONE);
            fragment.mGridView.setVisibility(View.VISIBLE);
            fragment.priceAdapter.setItems(prices);
        }
    }
}
