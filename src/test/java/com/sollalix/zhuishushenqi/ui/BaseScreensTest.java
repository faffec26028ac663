/*
 * Robolectric tests for the loading-state base fragment and for screens that must start without
 * content. SampleFragment counts initViews calls so a test can see the error view's click rerun
 * setup; attach puts any fragment into a fresh FragmentActivity's content area and commits at
 * once, so its view exists on return.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.ui.user.AudioBookPlayFragment;
import com.sollalix.zhuishushenqi.ui.user.AudioBookPlayHistoryFragment;
import com.sollalix.zhuishushenqitest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest{

    public static class SampleFragment extends BaseLoadingFragment{
        int setups;

        @Override
        protected void initViews(){
            // Counted, so a retry from the error view shows up as a second setup.
            setups++;
            showContent();
        }

        @Override
        protected int getLayoutId(){
            return R.layout.loading_item;
        }
    }

    public static <T extends Fragment> T attach(T fragment){
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView and getActivity are ready when attach
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment).commitNow();
        return fragment;
    }

    private static int visible(View root,int id){
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void loadingBaseShowsOneStateAndRetriesThroughInitViews(){
        SampleFragment fragment = attach(new SampleFragment());
        View root = fragment.getView();
        assertEquals(1,fragment.setups);
        // The layout goes into the content container once.
        assertEquals(1,((ViewGroup)root.findViewById(R.id.content)).getChildCount());
        assertEquals(View.VISIBLE,visible(root,R.id.content));
        // Each switch is checked by the old state hiding and the new one showing.
        fragment.showError();
        assertEquals(View.GONE,visible(root,R.id.content));
        assertEquals(View.VISIBLE,visible(root,R.id.common_list_error));
        fragment.showEmpty();
        assertEquals(View.GONE,visible(root,R.id.common_list_error));
        assertEquals(View.VISIBLE,visible(root,R.id.common_list_empty));
        fragment.showLoading();
        assertEquals(View.GONE,visible(root,R.id.common_list_empty));
        assertEquals(View.VISIBLE,visible(root,R.id.common_list_pb));
        fragment.showError();
        // Clicking the error view reruns initViews, which ends with showContent, so setups becomes
        // 2 and the content is back.
        root.findViewById(R.id.common_list_error).performClick();
        assertEquals(2,fragment.setups);
        assertEquals(View.VISIBLE,visible(root,R.id.content));
        assertEquals(View.GONE,visible(root,R.id.common_list_error));
    }

    @Test
    public void emptyScreensStartAndAttach(){
        AudiobookInfoActivity info = Robolectric.buildActivity(AudiobookInfoActivity.class).setup().get();
        // setTitleText must reach the action bar's title.
        info.setTitleText("有声书");
        assertEquals("有声书",info.getActionBar().getTitle().toString());
        // Only checks that these screens build and attach without throwing.
        assertNotNull(Robolectric.buildActivity(AudioBookPlayActivity.class).setup().get().getWindow());
        assertNotNull(attach(new AudioBookPlayFragment()).getActivity());
        assertNotNull(attach(new AudioBookPlayHistoryFragment()).getActivity());
    }
}
