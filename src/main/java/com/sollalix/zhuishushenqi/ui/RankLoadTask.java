/*
 * Fetches the books of one rank list off the main thread and moves the fragment through its
 * setState values. It sets 0 while loading, then 2 on failure, 3 for an empty list, or 1 once the
 * rows are filled.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.util.BaseAsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Loads the books of the fragment's rank list into its rows.
 */
public class RankLoadTask extends BaseAsyncTask<String, Void, List<BookRankDetail>>{

    private BookRankListFragment fragment;
    private String bookListId;

    public RankLoadTask(BookRankListFragment fragment,byte unused){
        this.fragment = fragment;
        // The list id comes from the fragment's arguments under "book_list_id" and is read once,
        // when the task is built.
        this.bookListId = fragment.getArguments().getString("book_list_id");
    }

    @Override
    protected void onPreExecute(){
        fragment.setState(0);
    }

    @Override
    protected List<BookRankDetail> doInBackground(String... params){
        try{
            return ApiClient.getInstance().getRankBooks(bookListId);
        }catch(IOException e){
            // A null result here is what sends onPostExecute to state 2.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<BookRankDetail> result){
        if(result == null){
            fragment.setState(2);
        }else if(result.isEmpty()){
            fragment.setState(3);
        }else{
            // The rows are replaced, not appended, so a retry cannot duplicate them; an empty or
            // failed result leaves the earlier rows untouched.
            fragment.items.clear();
            fragment.items.addAll(result);
            fragment.adapter.setItems(fragment.items);
            // The state is set only after the adapter has its items.
            fragment.setState(1);
        }
    }
}
