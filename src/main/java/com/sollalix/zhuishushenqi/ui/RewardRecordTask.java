/*
 * Fetches a reward's records off the main thread and shows them, with the total count of givers,
 * in the fragment's list and count text.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Loads the records of a reward (param its id) and their count.
 */
public class RewardRecordTask extends BaseAsyncTask<String, Void, RewardRecordRoot>{

    private RewardListFragment fragment;

    public RewardRecordTask(RewardListFragment fragment,byte unused){
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute(){
        // Marks the fragment as loading before the request starts.
        fragment.isLoading = true;
    }

    @Override
    protected RewardRecordRoot doInBackground(String... params){
        try{
            // The page size comes from the fragment and is read on the background thread.
            return ApiClient.getInstance().getRewardRecords(params[0],fragment.pageSize);
        }catch(IOException e){
            return null;
        }
    }

    @Override
    protected void onPostExecute(RewardRecordRoot root){
        // The loading view is hidden on every outcome; on failure the list stays hidden as well.
        fragment.mLoadingView.setVisibility(View.GONE);
        if(root != null){
            fragment.mListView.setVisibility(View.VISIBLE);
            fragment.records.clear();
            // The list is replaced, not appended.
            fragment.records.addAll(root.getRecords());
            // The count comes from the server's total, not from the records received: a total of
            // 37 with 20 records shows "已有37人打赏".
            fragment.recordCount = root.getTotal();
            fragment.mRewardCount.setText(String.format("已有%s人打赏",fragment.recordCount));
            fragment.recordAdapter.setRecords(fragment.records);
        }
    }
}
