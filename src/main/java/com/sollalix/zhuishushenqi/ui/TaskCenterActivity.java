/*
 * Shows a horizontal strip of seven sign-in entries and a sign button for the logged-in account.
 * onCreate starts background tasks that initialise the task center and load sign info, and wires
 * the list to a SignDateAdapter. The static helpers take the activity and work on its
 * package-level fields. activityBean must be set before buildSignDates fills signDates, and
 * signDates and adapter must both exist before updateTodaySignState rewrites the first entry and
 * hands the list back to the adapter.
 */
package com.sollalix.zhuishushenqi.ui;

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
  static void updateTodaySignState(TaskCenterActivity activity, boolean signed)
  {
    try
    {
      // Type 0 becomes 4 when signed and 3 otherwise, and type 1 always becomes 6. Any other type
      // is left as is, but the list is still pushed to the adapter. An empty or null list lands in
      // the catch.
      int i = activity.signDates.get(0).getType();
      if (i == 0)
      {
        if (signed)
          activity.signDates.get(0).setType(4);
        else
          activity.signDates.get(0).setType(3);
      }
      else if (i == 1)
      {
        activity.signDates.get(0).setType(6);
      }
      activity.adapter.setSignDates(activity.signDates);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Builds the seven sign entries from the activity data
  static void buildSignDates(TaskCenterActivity activity)
  {
    activity.signDates = new ArrayList<>();
    activity.activityBean.getDay();
    activity.activityId = activity.activityBean.getActivityId();
    int periods = activity.activityBean.getPeriods();
    List<Integer> days = new ArrayList<>();
    List<Integer> bigPack = activity.activityBean.getBigPack();
    // The candidate days are always 11 through 17, one per entry.
    for (int i = 0; i < 7; i++)
      days.add(Integer.valueOf(i + 11));
    // If any day 11 to 17 is in bigPack, each entry's type follows its own membership. Otherwise a
    // fixed layout is used: index 5 gets type 2 and index 6 gets type 1.
    if (containsBigPack(11, days, bigPack))
    {
      for (int i = 0; i < 7; i++)
      {
        days.add(Integer.valueOf(i + 11));
        SignDate signDate = new SignDate();
        if (bigPack.contains(i + 11))
          signDate.setType(1);
        else
          signDate.setType(0);
        // Days past the period wrap around. For example, with periods 14, i = 5 gives day 16,
        // which is shown as 2.
        if (i + 11 > periods)
          signDate.setCurrentDay(i + 11 - periods);
        else
          signDate.setCurrentDay(i + 11);
        activity.signDates.add(signDate);
      }
    }
    else
    {
      for (int i = 0; i < 7; i++)
      {
        days.add(Integer.valueOf(i + 11));
        SignDate signDate = new SignDate();
        if (i == 5)
          signDate.setType(2);
        else if (i == 6)
          signDate.setType(1);
        else
          signDate.setType(0);
        if (i + 11 > periods)
          signDate.setCurrentDay(i + 11 - periods);
        else
          signDate.setCurrentDay(i + 11);
        // On this branch the last entry shows the first bigPack day, so bigPack needs at least one
        // element or get(0) throws.
        if (i == 6)
          signDate.setCurrentDay(bigPack.get(0));
        activity.signDates.add(signDate);
      }
    }
  }

  private static boolean containsBigPack(int firstDay, List<Integer> days, List<Integer> bigPack)
  {
    // Returns true on the first day from 11 to 17 found in bigPack, and false only after all seven
    // miss.
    for (int i = 0; i < 7; i++)
    {
      days.add(Integer.valueOf(i + 11));
      if (bigPack.contains(Integer.valueOf(i + 11)))
      {
        return true;
      }
    }

    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The init task needs a token, so it is started only when the account has one.
    if ((AccountManager.getAccount() != null) && (AccountManager.getAccount().getToken() != null))
    {
      String token = AccountManager.getAccount().getToken();
      String deviceId = AccountManager.getDeviceId(this);
      // Concatenating with "" means version is never null, so its null check always passes.
      String version = "" + AccountManager.getAppVersion(this);
      if ((token != null) && (deviceId != null) && (version != null))
        new TaskCenterInitTask(this, (byte)0).start(new String[] { deviceId, token, version });
    }
    setContentView(R.layout.task_center_layout);
    setTitleText("福利中心");
    this.taskListView = ((HorizontalListView)findViewById(R.id.hl_listview));
    this.signView = ((ImageView)findViewById(R.id.iv_sign));
    this.adapter = new SignDateAdapter(this);
    this.taskListView.setAdapter(this.adapter);
    if ((AccountManager.getAccount() != null) && (AccountManager.getAccount().getToken() != null))
    {
      String token = AccountManager.getAccount().getToken();
      String deviceId = AccountManager.getDeviceId(this);
      String version = "" + AccountManager.getAppVersion(this);
      if ((token != null) && (deviceId != null) && (version != null))
        new TaskCenterInitTask(this, (byte)0).start(new String[] { deviceId, token, version });
    }
    // Sign info is loaded whenever an account exists, even if its token is null.
    if (AccountManager.getAccount() != null)
    {
      String token = AccountManager.getAccount().getToken();
      new LoadSignInfoTask(this, (byte)0).start(new String[] { token });
    }
    this.signView.setOnClickListener(new SignClickListener(this));
  }
}
