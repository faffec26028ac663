/*
 * Fetches the account balance off the main thread and keeps it both in the fragment's balance
 * field and in its balance view.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Loads the account's balance (param token) and shows it.
 */
public class RewardBalanceTask extends BaseAsyncTask<String, Void, Integer>{

    private RewardActionFragment fragment;

    /**
     * The byte argument is not read.
     */
    public RewardBalanceTask(RewardActionFragment fragment,byte unused){
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(String... params){
        try{
            return ApiClient.getInstance().getBalance(params[0]);
        }catch(IOException e){
            // A null result leaves the field and the view at their previous values.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer balance){
        if(balance != null){
            fragment.balance = balance;
            // The number is turned into text first, because TextView.setText with an int would be
            // taken as a string resource id.
            fragment.mBalanceView.setText(balance + "");
        }
    }
}
