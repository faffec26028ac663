/*
 * Serves the player's view pager from the activity's fragments list, which the constructor fills.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The player's two pages, kept in the activity's fragments: the play page, then the history.
 */
public class AudioReaderPagerAdapter extends FragmentPagerAdapter{

    private AudioReaderBookPlayActivity activity;

    public AudioReaderPagerAdapter(AudioReaderBookPlayActivity activity,FragmentManager manager){
        super(manager);
        this.activity = activity;
        // Each construction appends two more fragments, so the adapter must be built only once per
        // activity, or the pager's count grows to four. getItem and getCount both read this list,
        // so index 0 is the play page and index 1 is the history.
        activity.fragments.add(new AudioReaderBookPlayFragment());
        activity.fragments.add(new AudioReaderHistroyListFragment());
    }

    @Override
    public Fragment getItem(int position){
        return activity.fragments.get(position);
    }

    @Override
    public int getCount(){
        return activity.fragments.size();
    }
}
