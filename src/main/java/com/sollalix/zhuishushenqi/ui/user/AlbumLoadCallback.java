/*
 * Receives one load of albums from the Ximalaya SDK and merges it into the fragment's shown list.
 * Each load is appended to one of three per-sort lists picked by the dimension, then the shown
 * list is rebuilt from all three in order, dropping repeated album ids. Afterwards the loading
 * view, footer and pull state are ended.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.ximalaya.ting.android.opensdk.datatrasfer.DataCallback;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the albums of one sort (calc_dimension 2, 1 or 3) in the fragment's list for it, and shows
 * the three lists in that order, each album once; with none, the empty text and the no-data image.
 */
public class AlbumLoadCallback implements DataCallback<List<Album>>{

    private AudioBookListFragment fragment;
    private int dimension;

    public AlbumLoadCallback(AudioBookListFragment fragment,int dimension){
        this.fragment = fragment;
        this.dimension = dimension;
    }

    @Override
    public void onSuccess(List<Album> result){
        (dimension == 2 ? fragment.cityAlbums : dimension == 1 ? fragment.oldAlbums : fragment.kehuanAlbums).addAll(result);
        fragment.albums.clear();
        // An album in more than one list shows once, at its first place: with id 7 in both
        // cityAlbums and oldAlbums, only the cityAlbums copy is added.
        Set<Long> shown = new HashSet<>();
        for(List<Album> list : Arrays.asList(fragment.cityAlbums,fragment.oldAlbums,fragment.kehuanAlbums)){
            for(Album album : list){
                if(shown.add(album.getId())){
                    fragment.albums.add(album);
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.footerView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        int empty = fragment.albums.isEmpty() ? View.VISIBLE : View.GONE;
        fragment.emptyText.setVisibility(empty);
        fragment.noDataImage.setVisibility(empty);
    }

    @Override
    public void onError(String message){
        // A failure counts as an empty result, so the views still leave the loading state and the
        // empty text shows when nothing was loaded before.
        onSuccess(new ArrayList<Album>());
    }
}
