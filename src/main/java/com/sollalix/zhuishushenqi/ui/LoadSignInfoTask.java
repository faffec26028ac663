/*
 * Checks off the main thread whether today is signed and hands the answer to
 * TaskCenterActivity.updateTodaySignState.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Asks whether today is signed (param token) and shows it on today's entry.
 */
public class LoadSignInfoTask extends BaseAsyncTask<String, Void, Boolean>{

    private TaskCenterActivity activity;

    /**
     * The byte argument is not read.
     */
    public LoadSignInfoTask(TaskCenterActivity activity,byte unused){
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params){
        try{
            return ApiClient.getInstance().isSignedToday(params[0]);
        }catch(IOException e){
            // On failure null is returned, and onPostExecute then leaves today's entry as it was;
            // only a true or false result updates it.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean signed){
        if(signed != null){
            TaskCenterActivity.updateTodaySignState(activity,signed);
        }
    }
}
