/*
 * setTitleText writes to the platform action bar, so getActionBar must be non-null under the
 * activity's theme.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens that show a title in the action bar.
 */
public class BaseActivity extends FragmentActivity{

    public final void setTitleText(String title){
        getActionBar().setTitle(title);
    }
}
