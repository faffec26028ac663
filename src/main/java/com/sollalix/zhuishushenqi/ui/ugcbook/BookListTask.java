/*
 * Runs the fragment's own request for a page of book lists in the background, passing the saved
 * account or null when logged out, and applies the result on the main thread. A start of 0
 * replaces the shown lists; a larger start appends. Unlike BookListLoadTask, it also hands the
 * result's total to showBookCount.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.view.View;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;

/**
 * Loads the first page of the fragment's book lists in place of the shown ones.
 */
public class BookListTask extends BaseAsyncTask<String, Void, UGCBookListRoot>{

    private AbsUGCListFragment fragment;
    private int start;

    public BookListTask(AbsUGCListFragment fragment,byte unused){
        this(fragment,0);
    }

    BookListTask(AbsUGCListFragment fragment,int start){
        this.fragment = fragment;
        this.start = start;
    }

    @Override
    protected UGCBookListRoot doInBackground(String... params){
        // Read when the task runs, not when it is built, so a login saved in between is used.
        Account account = AccountManager.getAccount();
        try{
            return fragment.requestBookList(account,start);
        }catch(IOException e){
            return null;
        }
    }

    @Override
    protected void onPostExecute(UGCBookListRoot root){
        // The spinners and the pull state end whether or not the load worked, so a failure leaves
        // no progress showing.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.footerView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        if(root != null){
            if(start == 0){
                fragment.books.clear();
            }
            fragment.books.addAll(root.getBookLists());
            fragment.adapter.setData(fragment.books);
            AbsUGCListFragment.showBookCount(fragment,root.getTotal());
        }
        fragment.emptyText.setVisibility(fragment.books.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
