/*
 * Gson reads /reward/records into this shape. total counts every record, while records holds only
 * the page asked for, so total can exceed records' size.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * A page of a reward's records and how many there are in all.
 */
public class RewardRecordRoot{

    private int total;
    private List<RewardRecord> records;

    public int getTotal(){
        return total;
    }

    public List<RewardRecord> getRecords(){
        return records;
    }

    public static class RewardRecord{
        private String nickname;
        private int amount;

        public String getNickname(){
            return nickname;
        }

        public int getAmount(){
            return amount;
        }
    }
}
