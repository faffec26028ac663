/*
 * Static helpers on the private "account" preferences: a saved token becomes an Account, and a
 * device id is made on first request and kept there. The class also gives the app's version name,
 * short toasts, and a one-off image download run through BaseAsyncTask.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sollalix.zhuishushenqi.App;
import com.sollalix.zhuishushenqi.model.Account;

import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * The saved login and small app-wide helpers. A login stores its token under "token" in the
 * "account" preferences; without one there is no account.
 */
public final class AccountManager{

    public interface ImageCallback{
        void onImageLoaded(Bitmap bitmap);
    }

    private static SharedPreferences prefs(Context context){
        return context.getSharedPreferences("account",Context.MODE_PRIVATE);
    }

    public static Account getAccount(){
        // Uses the application instance, so callers need no context, as BookListTask's background
        // step shows.
        String token = prefs(App.getInstance()).getString("token",null);
        // A new Account on every call; callers share no instance.
        return token == null ? null : new Account(token);
    }

    // An id made once on this device and kept with the account preferences
    public static String getDeviceId(Context context){
        String id = prefs(context).getString("device_id",null);
        if(id == null){
            id = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once, so the next call returns this same
            // id even before the disk write ends.
            prefs(context).edit().putString("device_id",id).apply();
        }
        return id;
    }

    public static String getAppVersion(Context context){
        try{
            return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        }catch(Exception e){
            return null;
        }
    }

    public static void showToast(Context context,String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches and decodes the image off the main thread; the callback gets it, or null on failure,
     * on the main thread.
     */
    public static void loadImage(final String url,final ImageCallback callback){
        new BaseAsyncTask<Void, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... params){
                // The stream closes whether decoding works or not; data that BitmapFactory cannot
                // decode also gives null.
                try(InputStream in = new URL(url).openStream()){
                    return BitmapFactory.decodeStream(in);
                }catch(Exception e){
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap){
                callback.onImageLoaded(bitmap);
            }
        }.start();
    }
}
