/*
 * Gson reads /user/sign-activity into this nested shape. The answer must hold an "activity" object
 * with day, activityId, periods and bigPack, or getActivity returns null.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * The server's sign activity.
 */
public class SeriseSign{

    private ActivityBean activity;

    public ActivityBean getActivity(){
        return activity;
    }

    public static class ActivityBean{
        private int day;
        private String activityId;
        private int periods;
        private List<Integer> bigPack;

        public int getDay(){
            return day;
        }

        public String getActivityId(){
            return activityId;
        }

        public int getPeriods(){
            return periods;
        }

        public List<Integer> getBigPack(){
            return bigPack;
        }
    }
}
