/*
 * The outcome is fixed at construction and is only read after that.
 */
package com.sollalix.zhuishushenqi.event;

/**
 * Posted when a charge ends, paid or not.
 */
public class PayFinishEvent{

    private boolean success;

    public PayFinishEvent(boolean success){
        this.success = success;
    }

    public boolean isSuccess(){
        return success;
    }
}
