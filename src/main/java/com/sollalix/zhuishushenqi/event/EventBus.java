/*
 * Both getters return the one Otto Bus made at class load, so registering through one name and
 * posting through the other still meet.
 */
package com.sollalix.zhuishushenqi.event;

import com.squareup.otto.Bus;

/**
 * The app's one event bus, under both names that the screens use.
 */
public final class EventBus{

    private static final Bus BUS = new Bus();

    public static Bus getInstance(){
        return BUS;
    }

    public static Bus getDefault(){
        return BUS;
    }
}
