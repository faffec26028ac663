/*
 * Receives album results for the audio player and takes the first album as the one to play. It
 * records that album on the play fragment and in the shared AudioHelper, then starts the paged
 * track load that TrackListCallback continues.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import com.sollalix.zhuishushenqi.model.AlbumSerialized;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.ximalaya.ting.android.opensdk.datatrasfer.DataCallback;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the album of the default source and loads all its tracks from the first page.
 */
public class AlbumBatchCallback implements DataCallback<List<Album>>{

    private AudioReaderBookPlayFragment fragment;

    public AlbumBatchCallback(AudioReaderBookPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Album> albums){
        Album album = albums.get(0);
        fragment.album = new AlbumSerialized(album.getId(),album.getAlbumTitle(),album.getLastTrackTitle(),
                album.getCoverUrlMiddle(),"audiobook_info_source",album.getUpdatedAt());
        // The description is kept on the AudioHelper singleton rather than on this fragment.
        AudioHelper.getInstance().currentDescription = album.getAlbumIntro();
        fragment.showAlbumTitle(fragment.album);
        // The page and the track list are reset before the request, so paging starts at page 1
        // with nothing gathered.
        fragment.page = 1;
        fragment.loadedTracks = new ArrayList<>();
        // The id and the track count are narrowed from long to int for requestTracks; the count is
        // the total that TrackListCallback gathers toward.
        fragment.requestTracks((int)album.getId(),true,(int)album.getIncludeTrackCount());
    }

    @Override
    public void onError(String message){
        // On error no tracks are requested, and the fragment keeps its previous album.
        AccountManager.showToast(fragment.getActivity(),"专辑加载失败");
    }
}
