/*
 * Loads the task center's sign activity off the main thread, stores it on the activity and hands
 * the freshly built sign entries to its adapter.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.SeriseSign;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Loads the sign activity (params device id, token, app version) and lays out the sign entries.
 */
public class TaskCenterInitTask extends BaseAsyncTask<String, Void, SeriseSign>{

    private TaskCenterActivity activity;

    public TaskCenterInitTask(TaskCenterActivity activity,byte unused){
        this.activity = activity;
    }

    @Override
    protected SeriseSign doInBackground(String... params){
        try{
            return ApiClient.getInstance().getSignActivity(params[0],params[1],params[2]);
        }catch(IOException e){
            return null;
        }
    }

    @Override
    protected void onPostExecute(SeriseSign sign){
        // A failed request, or a reply with no activity, leaves the screen as it was.
        if(sign != null && sign.getActivity() != null){
            // The activity is stored before buildSignDates runs; SignClickListener relies on this
            // field being set before it rebuilds.
            activity.activityBean = sign.getActivity();
            TaskCenterActivity.buildSignDates(activity);
            // The adapter receives signDates only after they have been rebuilt.
            activity.adapter.setSignDates(activity.signDates);
        }
    }
}
