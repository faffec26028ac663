/*
 * Hands a charge to BillingClient.pay and turns its callback into a bus event, so any subscriber
 * to PayFinishEvent learns the outcome without holding a reference to this listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.event.PayFinishEvent;

import billing.BillingClient;

/**
 * Starts a charge through the billing service; its end is posted as a PayFinishEvent.
 */
public class ChargeClickListener implements View.OnClickListener{

    public ChargeClickListener(RewardActionFragment fragment){
    }

    @Override
    public void onClick(View v){
        BillingClient.pay(new BillingClient.Callback(){
            @Override
            public void onPayFinished(boolean success){
                // The success flag is passed on unchanged, so failed charges are posted as well.
                EventBus.getDefault().post(new PayFinishEvent(success));
            }
        });
    }
}
