/*
 * Tests the rank list fragment, which is attached through BaseScreensTest.attach and inspected
 * through view ids. setUp registers no answers, so a load fails until a test registers
 * "/ranking?id=r1". Each test picks success, an empty list or an error by when it adds that answer
 * relative to attach and settle. A null list id skips the request entirely.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqitest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookRankListFragmentTest{

    private static final String ROWS = "[{\"_id\":\"b1\",\"title\":\"T1\"},{\"_id\":\"b2\",\"title\":\"T2\"}]";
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
     * Reads the visibility of a view inside the fragment's own layout. getView() is only non-null
     * once the fragment is attached.
     */
    private static int shown(BookRankListFragment fragment,int id){
        return fragment.getView().findViewById(id).getVisibility();
    }

    @Test
    public void failedLoadShowsErrorAndTapLoadsAgain(){
        // No answer exists yet, so the first load fails and the error view takes over from the
        // spinner.
        BookRankListFragment fragment = BaseScreensTest.attach(BookRankListFragment.newInstance("r1","week"));
        assertEquals(View.VISIBLE,shown(fragment,R.id.content_loading_pb));
        server.settle();
        assertEquals(View.VISIBLE,shown(fragment,R.id.content_load_error));
        // The answer is registered only after the failure, so the retry started by tapping the
        // error view succeeds. The spinner shows again at once and is hidden only after the
        // settle.
        server.answers.put("/ranking?id=r1",ROWS);
        fragment.getView().findViewById(R.id.content_load_error).performClick();
        assertEquals(View.VISIBLE,shown(fragment,R.id.content_loading_pb));
        server.settle();
        assertEquals(View.GONE,shown(fragment,R.id.content_loading_pb));
        assertEquals(View.GONE,shown(fragment,R.id.content_load_error));
        assertEquals(2,fragment.adapter.getCount());
    }

    @Test
    public void emptyRankShowsEmptyText(){
        server.answers.put("/ranking?id=r1","[]");
        BookRankListFragment fragment = BaseScreensTest.attach(BookRankListFragment.newInstance("r1","week"));
        server.settle();
        assertEquals(View.VISIBLE,shown(fragment,R.id.content_empty_text));
    }

    @Test
    public void withoutListIdNothingIsRequested(){
        // With a null id the fragment shows the empty text directly, and the request log stays
        // empty.
        BookRankListFragment fragment = BaseScreensTest.attach(BookRankListFragment.newInstance(null,"week"));
        server.settle();
        assertEquals(View.VISIBLE,shown(fragment,R.id.content_empty_text));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void rowTapOpensTheBookAndFooterNothing(){
        server.answers.put("/ranking?id=r1",ROWS);
        BookRankListFragment fragment = BaseScreensTest.attach(BookRankListFragment.newInstance("r1","week"));
        server.settle();
        ListView list = (ListView)fragment.getView().findViewById(R.id.content_list);
        // Two rows are loaded, so position 2 is the footer and opens nothing. Position 0 opens
        // book b1.
        list.performItemClick(null,2,2);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        list.performItemClick(null,0,0);
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(),opened.getComponent().getClassName());
        assertEquals("b1",opened.getStringExtra("book_id"));
    }
}
