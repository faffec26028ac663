/*
 * Supplies AbsUGCListFragment's request: book lists sorted by getSortKey's key, for duration
 * "all", with an empty tag query, from the given offset; the account goes unused.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;

import java.io.IOException;

/**
 * The book lists most collected of all time.
 */
public class HotUGCListFragment extends AbsUGCListFragment{

    @Override
    protected UGCBookListRoot requestBookList(Account account,int start) throws IOException{
        return ApiClient.getInstance().getBookLists(getSortKey(),"all","",start);
    }

    @Override
    protected String getSortKey(){
        return "collectorCount";
    }
}
