/*
 * Puts a loaded cover bitmap on the play page's cover image.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.util.AccountManager;

/**
 * Shows the loaded cover on the play page's turning disc; a failed load keeps the previous one.
 */
public class CoverImageCallback implements AccountManager.ImageCallback{

    private AudioReaderBookPlayFragment fragment;

    public CoverImageCallback(AudioReaderBookPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap){
        // The bitmap is checked first, because setImageBitmap(null) would clear the cover.
        if(bitmap != null){
            fragment.coverImage.setImageBitmap(bitmap);
        }
    }
}
