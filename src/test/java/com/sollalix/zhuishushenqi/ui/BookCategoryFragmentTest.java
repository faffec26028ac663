/*
 * Drives the category book list under Robolectric against a TestServer that answers fixed request
 * paths with canned JSON. setUp registers two pages for category "xh" at offsets 0 and 2, and an
 * empty page for "ds". It then starts BookCategoryListActivity with the "xh" extra and takes the
 * fragment it places in android.R.id.content. Views keep their loading state until a test calls
 * server.settle(), so checks made before a settle see the request still pending.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookCategoryFragmentTest{

    /**
     * The start offset equals the number of books already loaded. The first page holds two books,
     * so scrolling to the end requests start=2, which is the second registered answer.
     */
    private static final String PAGE = "/book/by-categories?category=%s&start=%d&limit=20";
    private TestServer server;
    private BookCategoryListActivity activity;
    private BookCategoryFragment fragment;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
        server.answers.put(String.format(PAGE,"xh",0),"[{\"_id\":\"b1\",\"title\":\"T1\",\"author\":\"A1\"},{\"_id\":\"b2\",\"title\":\"T2\"}]");
        server.answers.put(String.format(PAGE,"xh",2),"[{\"_id\":\"b3\",\"title\":\"T3\"}]");
        server.answers.put(String.format(PAGE,"ds",0),"[]");
        activity = Robolectric.buildActivity(BookCategoryListActivity.class,new Intent().putExtra("category","xh")).setup().get();
        fragment = (BookCategoryFragment)activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown(){
        server.stop();
    }

    @Test
    public void categoryBooksLoadAfterTheLoadingView(){
        assertEquals("xh",activity.getCategoryType());
        assertEquals(View.VISIBLE,fragment.loadingView.getVisibility());
        server.settle();
        assertEquals(View.GONE,fragment.loadingView.getVisibility());
        assertEquals(View.GONE,fragment.emptyText.getVisibility());
        assertEquals(2,fragment.adapter.getCount());
    }

    @Test
    public void rowTapOpensTheBookAndFooterNothing(){
        server.settle();
        ListView list = fragment.listView;
        // Position 1 is the second loaded book, so the started intent must carry "b2".
        list.performItemClick(null,1,1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(),opened.getComponent().getClassName());
        assertEquals("b2",opened.getStringExtra("book_id"));
        // With two rows, position 2 is the footer, and tapping it must start nothing.
        list.performItemClick(fragment.footerView,2,2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pullReloadsAndTheEndLoadsTheNextPage(){
        server.settle();
        fragment.pullListView.setRefreshing();
        server.settle();
        // A pull sends the first page again rather than the next one. That makes two requests, and
        // the count is still 2 instead of 4.
        assertEquals(2,server.requests.size());
        assertEquals(2,fragment.adapter.getCount());
        // While the start=2 page is pending the footer shows. Settling adds its single book,
        // giving three rows, and hides the footer.
        TestServer.scrollToEnd(fragment.listView);
        assertEquals(View.VISIBLE,fragment.footerView.getVisibility());
        server.settle();
        assertEquals(View.GONE,fragment.footerView.getVisibility());
        assertEquals(3,fragment.adapter.getCount());
    }

    @Test
    public void changedCategoryReloadsWhenShownAndMayBeEmpty(){
        // A pager hints a page before it attaches it
        BookCategoryFragment.newInstance("ds").setUserVisibleHint(false);
        // The extra instance is never attached, so the only request on record after settling is
        // the first "xh" page.
        server.settle();
        fragment.setUserVisibleHint(true);
        // Showing the page again with an unchanged category sends no new request.
        assertEquals(1,server.requests.size());
        // After the activity's category changes, showing the page reloads from offset 0 for "ds".
        // That answer is an empty list, so the empty text appears.
        activity.categoryType = "ds";
        fragment.setUserVisibleHint(true);
        server.settle();
        assertEquals(String.format(PAGE,"ds",0),server.requests.get(1));
        assertEquals(View.VISIBLE,fragment.emptyText.getVisibility());
    }
}
