/*
 * Binds the four views of the reward action layout into a RewardActionFragment's fields, and
 * clears them again. inject must run before the fragment touches these fields, and reset leaves
 * them all null.
 */
package com.sollalix.zhuishushenqi.ui;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.zhuishushenqitest.R;

public class RewardActionFragment$$ViewInjector
{
  /**
   * Each lookup uses ButterKnife's required-view search, which fails with the quoted field name if
   * the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final RewardActionFragment target, Object source)
  {
    target.mPriceText = ((TextView)finder.findRequiredView(source, R.id.reward_price_text, "field 'mPriceText'"));
    target.mGridView = ((GridView)finder.findRequiredView(source, R.id.reward_price_grid, "field 'mGridView'"));
    target.mBalanceView = ((TextView)finder.findRequiredView(source, R.id.reward_balance, "field 'mBalanceView'"));
    target.mChargeBtn = ((Button)finder.findRequiredView(source, R.id.reward_charge, "field 'mChargeBtn'"));
  }

  public static void reset(RewardActionFragment target)
  {
    target.mPriceText = null;
    target.mGridView = null;
    target.mBalanceView = null;
    target.mChargeBtn = null;
  }
}
