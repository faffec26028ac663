/*
 * Declares an activity with no members of its own, inheriting everything from BaseActivity.
 */
package com.sollalix.zhuishushenqi.ui;

public class AudiobookInfoActivity extends BaseActivity{

}
