/*
 * Declares an activity with no members of its own, built on FragmentActivity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v4.app.FragmentActivity;

public class AudioBookPlayActivity extends FragmentActivity{

}
