/*
 * Stores itself in a static field so ApiClient and AppDatabase can reach a Context without being
 * passed one. It also registers on the shared Otto bus, so a shelf addition posted from anywhere
 * is written to the database here.
 */
package com.sollalix.zhuishushenqi;

import android.app.Application;

import com.sollalix.zhuishushenqi.db.AudioRecord;
import com.sollalix.zhuishushenqi.event.AudioRecordAddEvent;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.squareup.otto.Subscribe;

/**
 * The app's start: keeps the application context for the helpers that take none, and keeps the
 * audiobook shelf, whose additions come over the event bus.
 */
public class App extends Application{

    private static App instance;

    public static App getInstance(){
        return instance;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        instance = this;
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onAudioRecordAdd(AudioRecordAddEvent event){
        // Events of any other type are dropped without storing anything.
        if(event.getType() == 1){
            AudioRecord.add(event.getRecord());
        }
    }
}
