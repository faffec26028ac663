// Stand-in for the app store's billing service, which is not rebuilt: every charge answers unpaid,
// unless a test's own call to answerPaid(true) says otherwise.
package billing;

import android.os.Handler;
import android.os.Looper;

public final class BillingClient{

    public interface Callback{
        void onPayFinished(boolean success);
    }

    private static boolean paid;

    public static void answerPaid(boolean answer){
        paid = answer;
    }

    public static void pay(final Callback callback){
        final boolean success = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run(){
                callback.onPayFinished(success);
            }
        });
    }
}
