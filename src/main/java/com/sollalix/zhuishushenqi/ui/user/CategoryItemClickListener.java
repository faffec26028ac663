/*
 * Opens AudioReaderBookPlayActivity from the fragment's activity for the tapped row, passing the
 * album id as a string, the middle cover URL, the "audiobook_info_source" tag and a shelf flag of
 * 0.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.ui.audioreader.AudioReaderBookPlayActivity;
import com.ximalaya.ting.android.opensdk.model.album.Album;

/**
 * Opens the tapped album in the player; the footer row holds no album.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener{

    private AudioBookListFragment fragment;

    public CategoryItemClickListener(AudioBookListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        Album album = (Album)parent.getItemAtPosition(position);
        // A null item is a row with no album behind it; such a tap does nothing.
        if(album != null){
            fragment.activity.startActivity(new Intent(fragment.activity,AudioReaderBookPlayActivity.class)
                    .putExtra("album_id","" + album.getId()).putExtra("album_tag","audiobook_info_source")
                    .putExtra("url_middle",album.getCoverUrlMiddle()).putExtra("shelf_flag",0));
        }
    }
}
