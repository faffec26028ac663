/*
 * Shows reward records as two-line rows, with the giver's nickname above the amount.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.adapter.TwoLineAdapter;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;

import java.util.List;

/**
 * A row a reward record: who gave and how much.
 */
public class RewardRecordAdapter extends TwoLineAdapter<RewardRecordRoot.RewardRecord>{

    public RewardRecordAdapter(RewardListFragment fragment,LayoutInflater inflater){
        super(inflater);
    }

    /**
     * Passes the list straight to setItems; RewardRecordTask calls this after refilling the
     * fragment's records.
     */
    public void setRecords(List<RewardRecordRoot.RewardRecord> records){
        setItems(records);
    }

    @Override
    protected CharSequence getTitle(RewardRecordRoot.RewardRecord record){
        return record.getNickname();
    }

    @Override
    protected CharSequence getSubtitle(RewardRecordRoot.RewardRecord record){
        // An amount of 50 reads "打赏50书币".
        return "打赏" + record.getAmount() + "书币";
    }
}
