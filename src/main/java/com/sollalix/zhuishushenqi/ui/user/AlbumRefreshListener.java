/*
 * Builds the query for the newest albums of one tag and sends it through the SDK, with
 * AlbumLoadCallback taking the result.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * At the end of the list, loads the next page of albums: the newest of a tag picked at random from
 * the page's own tags, with the footer showing until they come.
 */
public class AlbumRefreshListener implements PullToRefreshListView.OnLastItemVisibleListener{

    private AudioBookListFragment fragment;

    public AlbumRefreshListener(AudioBookListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible(){
        // The fragment's index picks one of five tag lists in the order city, history, fantasy,
        // suspense, publishing; an index outside 0 to 4 throws.
        List<Tag> tags = Arrays.asList(fragment.cityTags,fragment.historyTags,fragment.fantasyTags,fragment.suspenseTags,
                fragment.publishingTags).get(fragment.index);
        fragment.tag = AudioBookListFragment.pickRandomTag(tags);
        // When pickRandomTag gives null, nothing is requested, the footer stays hidden and the
        // page counter does not move.
        if(fragment.tag == null){
            return;
        }
        fragment.footerView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("category_id","3");
        map.put("tag_name",fragment.tag.getTagName());
        map.put("calc_dimension","2");
        // The counter is raised before use, so after a refresh sets it to 0 the first request here
        // asks for page 1.
        map.put("page","" + ++fragment.requestPage);
        map.put("count","20");
        // Kept with the last sort's albums, so they show after the last row
        CommonRequest.getUpToDateAlbums(map,new AlbumLoadCallback(fragment,3));
    }
}
