/*
 * Static helpers for the player screens: time formatting, plain text from Kuwo summaries, the
 * cover rotation, and a global timerMode value.
 */
package com.sollalix.zhuishushenqi.util.audio;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Time and text helpers of the audiobook player, and its sleep timer choice.
 */
public final class AudioTimeUtil{

    // 0: no timer, 1: stop at the end of the track, 2 to 5: stop after 10, 20, 30 or 40 minutes
    public static int timerMode = 0;

    // milliseconds as m:ss, or h:mm:ss from an hour
    public static String formatTime(long millis){
        long seconds = millis / 1000;
        // Milliseconds under a whole second are dropped, not rounded.
        if(seconds >= 3600){
            // For example, 3725000 ms is 3725 s, shown as 1:02:05.
            return String.format("%d:%02d:%02d",seconds / 3600,seconds / 60 % 60,seconds % 60);
        }
        // For example, 65000 ms gives 1:05; minutes are not padded, so 600000 gives 10:00.
        return String.format("%d:%02d",seconds / 60,seconds % 60);
    }

    // A Kuwo summary comes as HTML: its plain text
    public static String getKuwoDescription(cn.kuwo.tingshu.opensdk.entity.a book){
        // A missing summary gives an empty string, not null.
        return book.getSummary() == null ? "" : Html.fromHtml(book.getSummary()).toString().trim();
    }

    // The playing cover turns once every ten seconds
    public static Animation getRotateAnimation(){
        // Pivots at the view's center, so the cover spins in place.
        RotateAnimation animation = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
        animation.setDuration(10000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
