/*
 * Hosts five AudioBookListFragment pages in a ViewPager built in code and used as the whole
 * screen. Each page is made from its index alone.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.AudioBookListFragment;

/**
 * The audiobook categories: five pages of albums to swipe through.
 */
public class AudiobookCategoryActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments with the container's id, and a pager made in
        // code has none, so one is generated.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position){
                // Called only when the page's fragment does not exist yet; afterwards the fragment
                // manager reuses it.
                return AudioBookListFragment.newInstance(position);
            }

            @Override
            public int getCount(){
                // Fixes the page count, so newInstance only ever sees positions 0 to 4.
                return 5;
            }
        });
        setContentView(pager);
    }
}
