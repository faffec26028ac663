/*
 * Schedules the minute sleep timer on the main thread when the timer sheet is dismissed. One
 * static pending Runnable is shared by every instance, so each dismissal replaces whatever stop
 * was scheduled before it.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;

/**
 * When the sleep timer sheet closes, starts the chosen minute timer over, or drops it when the
 * minute timers are off.
 */
public class TimerSheetDismissListener implements DialogInterface.OnDismissListener{

    /**
     * The handler is bound to the main looper, so the stop always runs on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    // The one pending stop
    private static Runnable pendingStop;
    private final AudioReaderBookPlayFragment fragment;

    public TimerSheetDismissListener(AudioReaderBookPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        // The old stop is removed on every dismissal, so turning the timer off or picking a new
        // length cancels it.
        HANDLER.removeCallbacks(pendingStop);
        if(fragment.minuteTimerOn && AudioTimeUtil.timerMode >= 2){
            pendingStop = new Runnable(){
                @Override
                public void run(){
                    // The flags are cleared before pausing, so the timer reads as off once it has
                    // fired.
                    fragment.minuteTimerOn = false;
                    AudioTimeUtil.timerMode = 0;
                    AudioHelper.getInstance().pause();
                }
            };
            // The delay is computed in long: 60 minutes gives 3,600,000 ms, and large minute
            // counts cannot overflow an int.
            HANDLER.postDelayed(pendingStop,fragment.timerMinutes * 60000L);
        }
    }
}
