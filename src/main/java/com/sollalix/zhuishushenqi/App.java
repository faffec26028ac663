package com.sollalix.zhuishushenqi;

import android.app.Application;

/**
 * The app's start: keeps the application context for the helpers that take none.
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
    }
}
