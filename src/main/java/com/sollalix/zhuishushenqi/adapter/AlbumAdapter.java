/*
 * Shows an audiobook category's albums as two-line rows, with the SDK album's title over its
 * introduction.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.ui.AudiobookCategoryActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Audiobook albums: title and introduction.
 */
public class AlbumAdapter extends TwoLineAdapter<Album>{

    /**
     * The activity is not kept, and the list is used as given rather than copied.
     */
    public AlbumAdapter(List<Album> albums,AudiobookCategoryActivity activity,LayoutInflater inflater){
        super(inflater);
        items = albums;
    }

    @Override
    protected CharSequence getTitle(Album item){
        return item.getAlbumTitle();
    }

    @Override
    protected CharSequence getSubtitle(Album item){
        return item.getAlbumIntro();
    }
}
