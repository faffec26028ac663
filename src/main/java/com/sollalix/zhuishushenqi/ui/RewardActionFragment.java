/*
 * Fragment that shows the signed-in account's reward balance, a charge button and a grid of reward
 * prices. onViewCreated binds the views, subscribes to the event bus and starts the balance and
 * price tasks. Login events and successful payment events reload the balance, and spendBalance
 * updates the shown number locally before reloading. The bus subscription lasts until onDestroy.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.event.LoginEvent;
import com.sollalix.zhuishushenqi.event.PayFinishEvent;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqitest.R;

public class RewardActionFragment extends Fragment
{
  @InjectView(R.id.reward_balance)
  TextView mBalanceView;

  @InjectView(R.id.reward_charge)
  Button mChargeBtn;

  @InjectView(R.id.reward_price_grid)
  GridView mGridView;

  @InjectView(R.id.reward_price_text)
  TextView mPriceText;
  RewardPriceAdapter priceAdapter;
  /**
   * Starts at -1, and spendBalance clamps any negative result to 0, so spending 5 from -1 shows 0.
   */
  int balance = -1;

  public static RewardActionFragment newInstance()
  {
    return new RewardActionFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_reward_action, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before every use of the view fields below, since they stay null until
    // then.
    ButterKnife.inject(this, getView());
    // Registered here and removed in onDestroy; in between, login and pay events reload the
    // balance.
    EventBus.getInstance().register(this);
    loadBalance();
    this.mChargeBtn.setOnClickListener(new ChargeClickListener(this));
    this.mPriceText.setVisibility(View.VISIBLE);
    this.mGridView.setVisibility(View.GONE);
    this.priceAdapter = new RewardPriceAdapter(this, getActivity().getLayoutInflater());
    this.mGridView.setAdapter(this.priceAdapter);
    new RewardPriceTask(this).start(new Void[0]);
  }

  @Subscribe
  public void onLoginEvent(LoginEvent event)
  {
    loadBalance();
  }

  @Subscribe
  public void onPayFinish(PayFinishEvent event)
  {
    if (event.isSuccess())
    {
      loadBalance();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getInstance().unregister(this);
  }

  private void loadBalance()
  {
    // Without an account nothing is loaded and the shown balance stays as it is; the token is
    // passed as the task's only argument.
    if (AccountManager.getAccount() != null)
      new RewardBalanceTask(this, (byte) 0).start(new String[] { AccountManager.getAccount().getToken() });
  }

  // Shows the locally reduced balance at once, then refreshes it from the server
  public final void spendBalance(int p)
  {
    // Example: a balance of 10 minus a spend of 15 gives -5, which is clamped to 0 and shown as
    // "0".
    this.balance -= p;
    if (this.balance < 0) {
      this.balance = 0;
    }
    this.mBalanceView.setText(this.balance + "");
    loadBalance();
  }
}
