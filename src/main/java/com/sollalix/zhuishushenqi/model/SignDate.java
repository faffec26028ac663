/*
 * Built through setters and drawn by SignDateAdapter, which indexes its label and colour arrays by
 * type. type must therefore stay within those arrays.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * One entry of the sign list. Types: 0 a day, 1 a big-pack day, 2 a gift day, 3 today not signed,
 * 4 today signed, 6 today's big pack signed.
 */
public class SignDate{

    private int type;
    private int currentDay;

    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getCurrentDay(){
        return currentDay;
    }

    public void setCurrentDay(int currentDay){
        this.currentDay = currentDay;
    }
}
