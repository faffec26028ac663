package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.adapter.SignDateAdapter;
import com.sollalix.zhuishushenqi.model.SeriseSign;
import com.sollalix.zhuishushenqi.model.SignDate;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.widget.HorizontalListView;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends BaseActivity
{
  private HorizontalListView taskListView;
  ImageView signView;
  SignDateAdapter adapter;
  List<SignDate> signDates;
  SeriseSign.ActivityBean activityBean;
  String activityId;

  // Updates the sign state of the first entry and refreshes the list
  static void updateTodaySignState(TaskCenterActivity paramActivity, boolean paramBoolean)
  {
    // A null or empty signDates throws here. The exception is only printed, so the adapter keeps
    // its old data.
    try
    {
      int i = paramActivity.signDates.get(0).getType();
      if (i == 0)
      {
        if (paramBoolean)
          paramActivity.signDates.get(0).setType(4);
        else
          paramActivity.signDates.get(0).setType(3);
      }
      else if (i == 1)
      {
        paramActivity.signDates.get(0).setType(6);
      }
      paramActivity.adapter.setSignDates(paramActivity.signDates);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // Builds the seven sign entries from the activity data
  static void buildSignDates(TaskCenterActivity paramActivity)
  {
    // Replaces the whole list, so this must run before updateTodaySignState touches entry 0.
    paramActivity.signDates = new ArrayList<>();
    paramActivity.activityBean.getDay();
    paramActivity.activityId = paramActivity.activityBean.getActivityId();
    int periods = paramActivity.activityBean.getPeriods();
    List<Integer> localList = new ArrayList<>();
    List<Integer> bigPack = paramActivity.activityBean.getBigPack();
    // Entries cover days 11 to 17. A day past periods wraps around: with periods 15, day 16
    // becomes 1 and day 17 becomes 2.
    for (int i = 0; i < 7; i++)
      localList.add(Integer.valueOf(i + 11));
    // If any of days 11 to 17 is a big-pack day, exactly those entries get type 1. Otherwise a
    // fixed layout is used.
    if (containsBigPack(11, localList, bigPack))
    {
      for (int i = 0; i < 7; i++)
      {
        localList.add(Integer.valueOf(i + 11));
        SignDate localSignDate = new SignDate();
        if (bigPack.contains(i + 11))
          localSignDate.setType(1);
        else
          localSignDate.setType(0);
        if (i + 11 > periods)
          localSignDate.setCurrentDay(i + 11 - periods);
        else
          localSignDate.setCurrentDay(i + 11);
        paramActivity.signDates.add(localSignDate);
      }
    }
    else
    {
      for (int i = 0; i < 7; i++)
      {
        localList.add(Integer.valueOf(i + 11));
        SignDate localSignDate = new SignDate();
        // Fixed layout: the sixth entry is type 2, the seventh is type 1, and the rest are type 0.
        if (i == 5)
          localSignDate.setType(2);
        else if (i == 6)
          localSignDate.setType(1);
        else
          localSignDate.setType(0);
        if (i + 11 > periods)
          localSignDate.setCurrentDay(i + 11 - periods);
        else
          localSignDate.setCurrentDay(i + 11);
        // This overrides the wrapped day for the last entry, so this branch needs bigPack to hold
        // at least one element.
        if (i == 6)
          localSignDate.setCurrentDay(bigPack.get(0).intValue());
        paramActivity.signDates.add(localSignDate);
      }
    }
  }

  /**
   * Returns true at the first value from 11 to 17 found in the big-pack list.
   */
  private static boolean containsBigPack(int paramInt, List<Integer> paramList, List<Integer> paramList1)
  {
    for (int i = 0; i < 7; i++)
    {
      paramList.add(Integer.valueOf(i + 11));
      if (paramList1.contains(Integer.valueOf(i + 11)))
      {
        return true;
      }
    }

    return false;
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if ((AccountManager.getAccount() != null) && (AccountManager.getAccount().getToken() != null))
    {
      String str1 = AccountManager.getAccount().getToken();
      String str2 = AccountManager.getDeviceId(this);
      // Concatenating with "" means str3 is never null, so its null check always passes.
      String str3 = "" + AccountManager.getAppVersion((Context)this);
      if ((str1 != null) && (str2 != null) && (str3 != null))
        new TaskCenterInitTask(this, (byte)0).start(new String[] { str2, str1, str3 });
    }
    setContentView(R.layout.task_center_layout);
    setTitleText("福利中心");
    this.taskListView = ((HorizontalListView)findViewById(R.id.hl_listview));
    this.signView = ((ImageView)findViewById(R.id.iv_sign));
    this.adapter = new SignDateAdapter(this);
    this.taskListView.setAdapter(this.adapter);
    if ((AccountManager.getAccount() != null) && (AccountManager.getAccount().getToken() != null))
    {
      String str4 = AccountManager.getAccount().getToken();
      String str5 = AccountManager.getDeviceId(this);
      String str7 = "" + AccountManager.getAppVersion((Context)this);
      if ((str4 != null) && (str5 != null) && (str7 != null))
        new TaskCenterInitTask(this, (byte)0).start(new String[] { str5, str4, str7 });
    }
    // This runs whenever an account exists, even if its token is null.
    if (AccountManager.getAccount() != null)
    {
      String str6 = AccountManager.getAccount().getToken();
      new LoadSignInfoTask(this, (byte)0).start(new String[] { str6 });
    }
    this.signView.setOnClickListener(new SignClickListener(this));
  }
}
