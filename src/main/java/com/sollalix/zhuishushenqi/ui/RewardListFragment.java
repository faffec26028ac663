/*
 * Fragment listing the reward records for one reward id, taken from the arguments set by
 * newInstance. onViewCreated binds the views, shows the spinner instead of the list, attaches the
 * adapter and starts the first record task. reloadRecords starts another task under the loading
 * flag. addRecord puts a new record at the top and updates the count label.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.widget.ScrollListView;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public class RewardListFragment extends Fragment
{
  private RewardRecordTask recordTask;
  String rewardId;
  int pageSize = 10;
  boolean isLoading = false;
  /**
   * Handed to the adapter through setRecords; index 0 holds the most recently added record.
   */
  List<RewardRecordRoot.RewardRecord> records = new ArrayList<>();
  RewardRecordAdapter recordAdapter;
  int recordCount = 0;

  @InjectView(R.id.reward_loading)
  ProgressBar mLoadingView;

  @InjectView(R.id.reward_list)
  ScrollListView mListView;

  @InjectView(R.id.reward_record_count)
  TextView mRewardCount;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_reward_list, container, false);
  }

  public static RewardListFragment newInstance(String aReward_id)
  {
    RewardListFragment fragment = new RewardListFragment();
    Bundle args = new Bundle();
    args.putString("args_reward_id", aReward_id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, getView());
    // The fragment must come from newInstance, because otherwise getArguments returns null and
    // there is no bundle to read.
    this.rewardId = getArguments().getString("args_reward_id");
    this.mLoadingView.setVisibility(View.VISIBLE);
    this.mListView.setVisibility(View.GONE);
    this.recordAdapter = new RewardRecordAdapter(this, getActivity().getLayoutInflater());
    this.mListView.setAdapter(this.recordAdapter);
    this.recordTask = new RewardRecordTask(this, (byte) 0);
    this.recordTask.start(new String[] { this.rewardId });
  }

  // Starts a new load only once the previous task has finished or was cancelled
  public final void reloadRecords()
  {
    // All three must hold: the loading flag is set, a task exists, and that task is finished or
    // cancelled, so a running task blocks a second start.
    if ((this.isLoading) && 
      (this.recordTask != null) && ((
      (this.recordTask.getStatus() == AsyncTask.Status.FINISHED) || 
      (this.recordTask.isCancelled()))))
    {
      this.recordTask = new RewardRecordTask(this, (byte) 0);
      this.recordTask.start(new String[] { this.rewardId });
    }
  }

  public final void addRecord(RewardRecordRoot.RewardRecord aRecord)
  {
    this.records.add(0, aRecord);
    // Example: with recordCount 2 the label becomes 已有3人打赏, and the adapter receives the whole
    // list again.
    this.recordCount += 1;
    this.mRewardCount.setText(String.format("已有%s人打赏", new Object[] { Integer.valueOf(this.recordCount) }));
    this.recordAdapter.setRecords(this.records);
  }
}
