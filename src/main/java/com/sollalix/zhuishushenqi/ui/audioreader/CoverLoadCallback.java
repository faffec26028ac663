/*
 * Puts a loaded cover bitmap on the player activity's background image.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.util.AccountManager;

/**
 * Shows the loaded cover as the player's background; a failed load keeps the previous one.
 */
public class CoverLoadCallback implements AccountManager.ImageCallback{

    private AudioReaderBookPlayActivity activity;

    public CoverLoadCallback(AudioReaderBookPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap){
        // The bitmap is checked first, because setImageBitmap(null) would clear the background.
        if(bitmap != null){
            activity.backgroundImage.setImageBitmap(bitmap);
        }
    }
}
