/*
 * Binds the record count label, the loading spinner and the record list of a RewardListFragment,
 * and reset nulls the same three fields.
 */
package com.sollalix.zhuishushenqi.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.widget.ScrollListView;
import com.sollalix.zhuishushenqitest.R;

public class RewardListFragment$$ViewInjector
{
  /**
   * Required-view lookups fail with the quoted field name if an id is missing from source, so the
   * layout must contain all three views.
   */
  public static void inject(ButterKnife.Finder finder, final RewardListFragment target, Object source)
  {
    target.mRewardCount = ((TextView)finder.findRequiredView(source, R.id.reward_record_count, "field 'mRewardCount'"));
    target.mLoadingView = ((ProgressBar)finder.findRequiredView(source, R.id.reward_loading, "field 'mLoadingView'"));
    target.mListView = ((ScrollListView)finder.findRequiredView(source, R.id.reward_list, "field 'mListView'"));
  }

  public static void reset(RewardListFragment target)
  {
    target.mRewardCount = null;
    target.mLoadingView = null;
    target.mListView = null;
  }
}
