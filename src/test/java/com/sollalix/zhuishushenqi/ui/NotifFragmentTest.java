/*
 * Tests the notification list fragments. Both kinds request the same path and differ only in the
 * type value, important or unimportant. The token set by TestServer.login("t1") is part of every
 * path, and without a login no request is made. setUp answers two pages for the important kind and
 * none for the unimportant kind, so the unimportant kind's first load fails. Refreshes come from
 * pulls, scrolling to the end and events posted on EventBus.getInstance().
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifFragmentTest{

    /**
     * The start offset is the number of items already loaded. Two notifications on the first page
     * make the next request start=2.
     */
    private static final String PAGE = "/user/notification?token=t1&type=%s&start=%d&limit=20";
    private TestServer server;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
        server.answers.put(String.format(PAGE,"important",0),
                "[{\"title\":\"N1\",\"bookId\":\"b1\"},{\"title\":\"N2\",\"read\":true}]");
        server.answers.put(String.format(PAGE,"important",2),"[{\"title\":\"N3\"}]");
    }

    @After
    public void tearDown(){
        server.stop();
    }

    /**
     * The login must come before attach, because the first load starts on attach and needs the
     * token in its path.
     */
    private NotifFragment open(NotifFragment fragment){
        TestServer.login("t1");
        BaseScreensTest.attach(fragment);
        server.settle();
        return fragment;
    }

    @Test
    public void withoutAccountAskForLogin(){
        // Attached with no login. The empty text shows the prompt string, the spinner is hidden
        // and nothing is requested.
        NotifFragment fragment = BaseScreensTest.attach(new ImportantNotifFragment());
        server.settle();
        assertEquals("请登录后查看",fragment.emptyText.getText().toString());
        assertEquals(View.GONE,fragment.loadingView.getVisibility());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsTheKindWithToken(){
        // No unimportant answer exists, so the load fails and shows the retry button. The retry
        // then receives "[]", which shows the empty text, for two requests in all.
        NotifFragment fragment = open(new UnimportantNotifFragment());
        assertEquals(View.VISIBLE,fragment.errorButton.getVisibility());
        server.answers.put(String.format(PAGE,"unimportant",0),"[]");
        fragment.errorButton.performClick();
        server.settle();
        assertEquals(View.GONE,fragment.errorButton.getVisibility());
        assertEquals(View.VISIBLE,fragment.emptyText.getVisibility());
        assertEquals(2,server.requests.size());
    }

    @Test
    public void pullReloadsAndTheEndLoadsTheNextPage(){
        NotifFragment fragment = open(new ImportantNotifFragment());
        assertEquals(2,fragment.adapter.getCount());
        fragment.notifList.setRefreshing();
        server.settle();
        assertEquals(2,fragment.adapter.getCount());
        TestServer.scrollToEnd(fragment.listView);
        assertEquals(View.VISIBLE,fragment.footerView.getVisibility());
        server.settle();
        assertEquals(3,fragment.adapter.getCount());
        assertEquals(View.GONE,fragment.footerView.getVisibility());
    }

    @Test
    public void rowAboutABookOpensIt(){
        NotifFragment fragment = open(new ImportantNotifFragment());
        // Row 1 has no bookId and position 2 is the footer, so neither starts an activity. Only
        // row 0, with bookId b1, opens a book.
        fragment.listView.performItemClick(null,1,1);
        fragment.listView.performItemClick(null,2,2);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        fragment.listView.performItemClick(null,0,0);
        assertEquals("b1",shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("book_id"));
    }

    @Test
    public void newMessageEventRefreshesOnlyWithUnreadMessages(){
        NotifFragment fragment = open(new ImportantNotifFragment());
        // Of the two notifications only N1 lacks "read":true, so one message counts as new.
        assertEquals(1,fragment.newMsgCount);
        NotifLoadTask first = fragment.notifTask;
        // While newMsgCount is nonzero, the posted event starts a fresh load, seen as a different
        // notifTask object. After newMsgCount is set to 0, the same event leaves the task object
        // unchanged.
        EventBus.getInstance().post(new cn.kuwo.tingshu.opensdk.http.b());
        server.settle();
        assertNotSame(first,fragment.notifTask);
        fragment.newMsgCount = 0;
        NotifLoadTask second = fragment.notifTask;
        EventBus.getInstance().post(new cn.kuwo.tingshu.opensdk.http.b());
        assertSame(second,fragment.notifTask);
    }
}
