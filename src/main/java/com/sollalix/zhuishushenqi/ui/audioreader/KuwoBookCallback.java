/*
 * Receives one book's details for the audio player and records it on the play fragment and in the
 * shared AudioHelper. It shows the title and description, then starts the paged track load that
 * TrackListCallback continues.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import com.sollalix.zhuishushenqi.model.AlbumSerialized;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;

import cn.kuwo.tingshu.opensdk.entity.a;
import cn.kuwo.tingshu.opensdk.http.f;

import java.util.ArrayList;

/**
 * Shows the Kuwo book and loads all its tracks from the first page.
 */
public class KuwoBookCallback implements f.Callback<a>{

    private AudioReaderBookPlayFragment fragment;

    public KuwoBookCallback(AudioReaderBookPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(a book){
        // No last track title is given here, so that slot is null.
        fragment.album = new AlbumSerialized(book.getId(),book.getName(),null,book.getImgUrl(),"AUDIOBOOK_TAG_KUWO",
                book.getUpdateTime());
        AudioHelper.getInstance().currentDescription = AudioTimeUtil.getKuwoDescription(book);
        fragment.showAlbumTitle(fragment.album);
        fragment.showKuwoDescription(book);
        // The page and the track list are reset before the request, so paging starts at page 1
        // with nothing gathered.
        fragment.page = 1;
        fragment.loadedTracks = new ArrayList<>();
        // The result's count is the total that TrackListCallback gathers toward.
        fragment.requestTracks(book.getId(),true,book.getCount());
    }

    @Override
    public void onError(String message){
        // On error no tracks are requested, and the fragment keeps its previous album.
        AccountManager.showToast(fragment.getActivity(),"专辑加载失败");
    }
}
