/*
 * Puts the main list fragment into the content area under a title naming the tag, and gives the
 * fragment that tag on every creation.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.os.Bundle;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqitest.R;

/**
 * The book lists of the "sort" and "duration" extras, for the tag in the "tag" extra (all tags
 * without one).
 */
public class UGCMainActivity extends BaseActivity{

    /**
     * The tag from the extra, or the ugc_all text when none; used as the title, handed to the
     * fragment and read back through getCurrentTag.
     */
    String currentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        currentTag = getIntent().getStringExtra("tag");
        if(currentTag == null){
            currentTag = getString(R.string.ugc_all);
        }
        setTitleText(currentTag);
        // Android restores the fragment when it recreates this activity; it gets the tag all the same
        UGCMainListFragment fragment = (UGCMainListFragment)getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Only a first creation builds the fragment from the sort and duration extras; a restored
        // one keeps the arguments it was saved with.
        if(fragment == null){
            fragment = UGCMainListFragment.newInstance(getIntent().getStringExtra("sort"),
                    getIntent().getStringExtra("duration"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment).commit();
        }
        fragment.setCurrentTag(currentTag);
    }

    public String getCurrentTag(){
        return currentTag;
    }
}
