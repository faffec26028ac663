/*
 * Works for any BaseLoadingFragment.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

/**
 * Retries a failed load: shows the loading view and runs the fragment's setup again.
 */
public class RetryClickListener implements View.OnClickListener{

    private BaseLoadingFragment fragment;

    public RetryClickListener(BaseLoadingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        // Loading is shown before setup runs again, so the retry shows progress from the start.
        fragment.showLoading();
        fragment.initViews();
    }
}
