/*
 * Tests the reward action fragment and the reward list fragment. The action fragment shows the
 * account balance and a grid of prices; the list fragment shows reward records with their total.
 * setUp answers three prices, a balance of 3 for token t1, and one page of records whose total is
 * 12. The balance is requested only for a logged-in account and is reloaded by LoginEvent and by a
 * paid PayFinishEvent. BillingClient.answerPaid chooses whether a charge reports paid, and
 * tearDown sets it back to false so that one test's choice does not carry into the next.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.event.LoginEvent;
import com.sollalix.zhuishushenqi.event.PayFinishEvent;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class RewardFragmentsTest{

    private static final String BALANCE = "/user/balance?token=t1";
    private TestServer server;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
        // Three prices produce three grid cells, and the price text is hidden once they load.
        server.answers.put("/reward/prices","[1,5,10]");
        server.answers.put(BALANCE,"{\"balance\":3}");
        server.answers.put("/reward/records?id=r1&start=0&limit=10","{\"total\":12,\"records\":[{\"nickname\":\"A\",\"amount\":5}]}");
    }

    @After
    public void tearDown(){
        server.stop();
        BillingClient.answerPaid(false);
    }

    private RewardActionFragment openAction(){
        RewardActionFragment fragment = BaseScreensTest.attach(RewardActionFragment.newInstance());
        server.settle();
        return fragment;
    }

    /**
     * Replaces the balance answer so that a reload can be told apart from the first load: the
     * first load shows 3, a reload shows the new value.
     */
    private void balanceOnServer(int balance){
        server.answers.put(BALANCE,"{\"balance\":" + balance + "}");
    }

    @Test
    public void balanceAndPricesLoad(){
        TestServer.login("t1");
        RewardActionFragment fragment = openAction();
        assertEquals(3,fragment.balance);
        assertEquals("3",fragment.mBalanceView.getText().toString());
        assertEquals(View.GONE,fragment.mPriceText.getVisibility());
        assertEquals(View.VISIBLE,fragment.mGridView.getVisibility());
        assertEquals(3,fragment.mGridView.getAdapter().getCount());
    }

    @Test
    public void withoutAccountTheBalanceIsNotLoaded(){
        RewardActionFragment fragment = openAction();
        assertEquals("--",fragment.mBalanceView.getText().toString());
        // With no account the balance shows "--" and its path never appears in the request log.
        assertTrue(!server.requests.contains(BALANCE));
    }

    @Test
    public void loginAndPaidChargeReloadTheBalanceButUnpaidDoesNot(){
        TestServer.login("t1");
        RewardActionFragment fragment = openAction();
        balanceOnServer(7);
        // An unpaid finish must not reload, so the balance stays 3 even though the server now
        // answers 7. The login event that follows does reload, to 7.
        EventBus.getInstance().post(new PayFinishEvent(false));
        server.settle();
        assertEquals(3,fragment.balance);
        EventBus.getInstance().post(new LoginEvent());
        server.settle();
        assertEquals(7,fragment.balance);
        balanceOnServer(9);
        EventBus.getInstance().post(new PayFinishEvent(true));
        server.settle();
        assertEquals(9,fragment.balance);
    }

    @Test
    public void spendingShowsTheClampedBalanceThenReloads(){
        TestServer.login("t1");
        RewardActionFragment fragment = openAction();
        // Spending 5 from a balance of 3 shows 0 rather than -2. The reload that runs after the
        // settle then shows the server's 3 again.
        fragment.spendBalance(5);
        assertEquals("0",fragment.mBalanceView.getText().toString());
        server.settle();
        assertEquals("3",fragment.mBalanceView.getText().toString());
    }

    @Test
    public void chargeAnswersUnpaidUnlessTheTestSaysPaid(){
        TestServer.login("t1");
        RewardActionFragment fragment = openAction();
        balanceOnServer(20);
        // With the default unpaid answer the charge leaves the balance at 3, although the server
        // says 20. After answerPaid(true) the same click reloads the balance to 20.
        fragment.mChargeBtn.performClick();
        server.settle();
        assertEquals(3,fragment.balance);
        BillingClient.answerPaid(true);
        fragment.mChargeBtn.performClick();
        server.settle();
        assertEquals(20,fragment.balance);
    }

    @Test
    public void recordsLoadWithTheirCountAndNewOnesGoFirst(){
        RewardListFragment fragment = BaseScreensTest.attach(RewardListFragment.newInstance("r1"));
        assertEquals(View.VISIBLE,fragment.mLoadingView.getVisibility());
        server.settle();
        assertEquals(View.GONE,fragment.mLoadingView.getVisibility());
        assertEquals(View.VISIBLE,fragment.mListView.getVisibility());
        assertEquals("已有12人打赏",fragment.mRewardCount.getText().toString());
        RewardRecordRoot.RewardRecord record = new RewardRecordRoot.RewardRecord();
        // A locally added record becomes item 0 and raises the shown count from 12 to 13 without
        // any request. reloadRecords replaces it with the server page, which restores 12 and a
        // single row.
        fragment.addRecord(record);
        assertEquals("已有13人打赏",fragment.mRewardCount.getText().toString());
        assertEquals(record,fragment.mListView.getAdapter().getItem(0));
        fragment.reloadRecords();
        server.settle();
        assertEquals("已有12人打赏",fragment.mRewardCount.getText().toString());
        assertEquals(1,fragment.mListView.getAdapter().getCount());
    }
}
