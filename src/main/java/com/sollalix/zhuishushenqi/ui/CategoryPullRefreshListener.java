/*
 * Lets a pull on the category list reload its books through the fragment's loadBooks.
 */
package com.sollalix.zhuishushenqi.ui;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CategoryPullRefreshListener implements PullToRefreshListView.OnRefreshListener{

    private BookCategoryFragment fragment;

    public CategoryPullRefreshListener(BookCategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshListView refreshView){
        fragment.loadBooks();
    }
}
