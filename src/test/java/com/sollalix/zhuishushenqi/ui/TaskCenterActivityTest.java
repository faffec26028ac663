/*
 * Tests the sign-in calendar of TaskCenterActivity. cells flattens the first row of cells into
 * text, with each cell's newlines turned into spaces and cells joined by '|'. open logs in and
 * answers the sign-activity request, which is keyed by token, device id and version, with the
 * given big-pack days. It also answers the sign-state request with the signed flag, then starts
 * the activity and settles. Without a login the activity requests nothing and shows no cells.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.App;
import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqitest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest{

    private TestServer server;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
    }

    @After
    public void tearDown(){
        server.stop();
    }

    private TaskCenterActivity open(String bigPack,boolean signed){
        TestServer.login("t1");
        // The device id comes from AccountManager, so the registered path matches the one the
        // activity sends on this device.
        server.answers.put("/user/sign-activity?token=t1&device=" + AccountManager.getDeviceId(App.getInstance()) + "&version=1.0",
                "{\"activity\":{\"day\":3,\"activityId\":\"a1\",\"periods\":15,\"bigPack\":[" + bigPack + "]}}");
        server.answers.put("/user/sign-state?token=t1","{\"signed\":" + signed + "}");
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        server.settle();
        return activity;
    }

    private static String cells(TaskCenterActivity activity){
        // Only the first child of hl_listview is read. If that child has no cells the result is
        // "".
        ViewGroup row = (ViewGroup)((ViewGroup)activity.findViewById(R.id.hl_listview)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for(int i = 0;i < row.getChildCount();i++){
            text.append(((TextView)row.getChildAt(i)).getText().toString().replace('\n',' ')).append('|');
        }
        return text.toString();
    }

    @Test
    public void fixedLayoutThenSignTodayThroughTheApi(){
        TaskCenterActivity activity = open("7",false);
        assertEquals("福利中心",activity.getActionBar().getTitle().toString());
        // Seven cells run from day 11 to day 15 and then wrap to day 1. Because 7 is a big-pack
        // day, the cell after day 1 is day 7 and is labelled as the big pack.
        assertEquals("第11天 待签到|第12天 签到|第13天 签到|第14天 签到|第15天 签到|第1天 礼包|第7天 大礼包|",cells(activity));
        server.answers.put("/user/sign?token=t1&activityId=a1","{\"ok\":true}");
        // Tapping sign sends the sign request with activityId a1. After the settle only the first
        // cell changes, to signed.
        activity.findViewById(R.id.iv_sign).performClick();
        server.settle();
        assertTrue(cells(activity).startsWith("第11天 已签到|第12天 签到|"));
    }

    @Test
    public void bigPackDaysMarkTheirOwnEntries(){
        TaskCenterActivity activity = open("11,13",true);
        // With signed true and big-pack days 11 and 13, day 11 shows as claimed and day 13 as the
        // big pack. With no big-pack day after the wrap, the two cells after day 15 are plain days
        // 1 and 2.
        assertEquals("第11天 已领取|第12天 签到|第13天 大礼包|第14天 签到|第15天 签到|第1天 签到|第2天 签到|",cells(activity));
    }

    @Test
    public void withoutAccountNothingIsRequested(){
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        server.settle();
        assertEquals("",cells(activity));
        assertTrue(server.requests.isEmpty());
    }
}
