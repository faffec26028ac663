/*
 * Hands the SDK's tag list first to filterTags and then to loadKwCatalogs, both with the fragment,
 * so the catalog lookup starts only after a successful tag load.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.ximalaya.ting.android.opensdk.datatrasfer.DataCallback;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

/**
 * Keeps the page's own tags, then has them marked with the Kuwo catalogs of the same name.
 */
public class TagsLoadCallback implements DataCallback<TagList>{

    private AudioBookListFragment fragment;

    public TagsLoadCallback(AudioBookListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TagList list){
        AudioBookListFragment.filterTags(fragment,list);
        AudioBookListFragment.loadKwCatalogs(fragment,list);
    }

    // Without tags the page keeps to its categories
    @Override
    public void onError(String message){
    }
}
