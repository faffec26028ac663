/*
 * Signs today in for the task center on a click. It checks for a logged-in account and calls the
 * server off the main thread with the account's token and the activity's activityId. On success it
 * rebuilds the sign entries and marks today as signed.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Signs today in through the server; on success today's entry shows as signed.
 */
public class SignClickListener implements View.OnClickListener{

    private TaskCenterActivity activity;

    public SignClickListener(TaskCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // The account is read on each click, so a login or logout since the activity opened is
        // taken into account.
        final Account account = AccountManager.getAccount();
        if(account == null){
            // Without an account the request is never made.
            AccountManager.showToast(activity,"请登录后签到");
            return;
        }
        new BaseAsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... params){
                try{
                    return ApiClient.getInstance().sign(account.getToken(),activity.activityId);
                }catch(IOException e){
                    // A failed request counts as not signed, so nothing on screen changes.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean ok){
                // activityBean is set by TaskCenterInitTask; until that load has succeeded, the
                // entries are not touched.
                if(ok && activity.activityBean != null){
                    // Entries are laid out anew, so entry 0 has its unsigned type again before
                    // it turns signed.
                    TaskCenterActivity.buildSignDates(activity);
                    TaskCenterActivity.updateTodaySignState(activity,true);
                }
            }
        }.start();
    }
}
