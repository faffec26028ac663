/*
 * Adds start, a final shorthand that only forwards to execute, so each task can start once, like
 * any AsyncTask.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.AsyncTask;

/**
 * The app's tasks: network work in doInBackground, view changes in onPostExecute.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{

    @SafeVarargs
    public final void start(Params... params){
        execute(params);
    }
}
