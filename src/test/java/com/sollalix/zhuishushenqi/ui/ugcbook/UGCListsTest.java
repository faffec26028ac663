/*
 * Tests the book-list fragments. Their requests carry an optional filter query, a sort, a
 * duration, a start offset and a limit of 20, in the form that page builds. TWO and ONE are pages
 * that both report a total of 5 and hold two lists and one list, so the shown count is 5 while
 * only three rows exist across the two pages. The hot fragment always uses sort collectorCount and
 * duration all. The main list fragment takes its sort and duration from the activity intent and
 * its filter from the activity's current tag.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.ui.BaseScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UGCListsTest{

    private static final String TWO = "{\"total\":5,\"bookLists\":[{\"_id\":\"u1\",\"title\":\"L1\"},{\"_id\":\"u2\"}]}";
    private static final String ONE = "{\"total\":5,\"bookLists\":[{\"_id\":\"u3\"}]}";
    private TestServer server;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
    }

    @After
    public void tearDown(){
        server.stop();
    }

    /**
     * query is either empty or ends in '&'. For example, page("tag=a+b&","s","d",2) gives
     * "/ugcbook?tag=a+b&sort=s&duration=d&start=2&limit=20".
     */
    private static String page(String query,String sort,String duration,int start){
        return "/ugcbook?" + query + "sort=" + sort + "&duration=" + duration + "&start=" + start + "&limit=20";
    }

    @Test
    public void bookListsLoadCountPageAndOpen(){
        server.answers.put(page("","collectorCount","all",0),TWO);
        server.answers.put(page("","collectorCount","all",2),ONE);
        AbsUGCListFragment fragment = BaseScreensTest.attach(new HotUGCListFragment());
        server.settle();
        // The count text comes from total, not from the number of rows loaded.
        assertEquals("共5个书单",fragment.countText.getText().toString());
        assertEquals(View.VISIBLE,fragment.countText.getVisibility());
        // Two rows are loaded, so the next request starts at 2 and its single list makes three
        // rows.
        TestServer.scrollToEnd(fragment.listView);
        assertEquals(View.VISIBLE,fragment.footerView.getVisibility());
        server.settle();
        assertEquals(3,fragment.adapter.getCount());
        // A pull reloads only the first page, so the rows drop from 3 back to 2.
        fragment.refreshListView.setRefreshing();
        server.settle();
        assertEquals(2,fragment.adapter.getCount());
        // Rows are shifted by one here: position 0 opens nothing, 2 opens the second list u2, and
        // 3, past the rows, opens nothing.
        fragment.listView.performItemClick(null,0,0);
        fragment.listView.performItemClick(null,3,3);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        fragment.listView.performItemClick(null,2,2);
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(UGCDetailActivity.class.getName(),opened.getComponent().getClassName());
        assertEquals("u2",opened.getStringExtra("book_id"));
    }

    @Test
    public void noBookListsHideTheCountAndShowEmpty(){
        // A total of 0 hides the count and shows the empty text.
        server.answers.put(page("","collectorCount","all",0),"{\"total\":0,\"bookLists\":[]}");
        AbsUGCListFragment fragment = BaseScreensTest.attach(new HotUGCListFragment());
        server.settle();
        assertEquals(View.GONE,fragment.countText.getVisibility());
        assertEquals(View.VISIBLE,fragment.emptyText.getVisibility());
    }

    @Test
    public void mainListsFollowSortDurationAndTag(){
        // The tag "a b" is sent as "a+b", a form-encoded space.
        server.answers.put(page("tag=a+b&","s","d",0),TWO);
        server.answers.put(page("tag=a+b&","s","d",2),ONE);
        ActivityController<UGCMainActivity> controller = Robolectric.buildActivity(UGCMainActivity.class,new Intent()
                .putExtra("sort","s").putExtra("duration","d").putExtra("tag","a b")).setup();
        UGCMainActivity activity = controller.get();
        UGCMainListFragment fragment = (UGCMainListFragment)activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        server.settle();
        // The main fragment's list is the refreshable view inside refreshListView, and its end
        // triggers the start=2 page.
        TestServer.scrollToEnd(fragment.refreshListView.getRefreshableView());
        server.settle();
        assertEquals(3,fragment.adapter.getCount());
        // In this list position 2 opens u3, the third row, so there is no leading offset.
        fragment.refreshListView.getRefreshableView().performItemClick(null,2,2);
        assertEquals("u3",shadowOf(activity).getNextStartedActivity().getStringExtra("book_id"));
        // Requests so far are the first page and start=2. This pull is request 2, with the
        // intent's tag. The unattached instance sends nothing. Changing the tag and showing the
        // page again sends request 3 with gender=male, and the next tag sends request 4 with no
        // filter.
        fragment.refreshListView.setRefreshing();
        UGCMainListFragment.newInstance("s","d").setUserVisibleHint(false);
        activity.currentTag = "男生";
        fragment.setUserVisibleHint(true);
        activity.currentTag = "全部";
        fragment.setUserVisibleHint(true);
        server.settle();
        assertEquals(page("tag=a+b&","s","d",0),server.requests.get(2));
        assertEquals(page("gender=male&","s","d",0),server.requests.get(3));
        assertEquals(page("","s","d",0),server.requests.get(4));
        // Turning the device recreates the screen and its fragment
        fragment = (UGCMainListFragment)controller.recreate().get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        server.settle();
        assertEquals(page("tag=a+b&","s","d",0),server.requests.get(5));
        assertEquals(6,server.requests.size());
        assertEquals(2,fragment.adapter.getCount());
    }
}
