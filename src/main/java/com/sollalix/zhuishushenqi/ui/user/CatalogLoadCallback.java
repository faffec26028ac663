/*
 * Receives the Kuwo child catalogs for a Ximalaya tag list and passes each catalog, with the
 * fragment and that list, to applyCatalogKind.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import cn.kuwo.tingshu.opensdk.entity.KwChildCatalog;
import cn.kuwo.tingshu.opensdk.http.f;

import java.util.List;

/**
 * Marks each tag that a Kuwo catalog names with that catalog's id.
 */
public class CatalogLoadCallback implements f.Callback<List<KwChildCatalog>>{

    private AudioBookListFragment fragment;
    private TagList list;

    public CatalogLoadCallback(AudioBookListFragment fragment,TagList list){
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onSuccess(List<KwChildCatalog> catalogs){
        // Catalogs are applied in the order they arrive; an empty result marks nothing.
        for(KwChildCatalog catalog : catalogs){
            AudioBookListFragment.applyCatalogKind(fragment,list,catalog);
        }
    }

    // Without catalogs no tag is marked
    @Override
    public void onError(String message){
    }
}
