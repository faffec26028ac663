/*
 * Shows a pull-to-refresh list of books in one category, taking the category from the hosting
 * BookCategoryListActivity rather than from its arguments. onCreateView builds the list with a
 * hidden loading footer and an adapter, and onActivityCreated then starts the first load. Becoming
 * visible triggers a reload if the activity's category has changed. loadBooks shows the progress
 * view, empties the list and starts a CategoryLoadTask with this fragment. Pull-to-refresh,
 * reaching the last item and item taps go through listener classes that also receive this
 * fragment.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.adapter.CategoryBookAdapter;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryFragment extends Fragment{

    View loadingView;
    TextView emptyText;

    PullToRefreshListView pullListView;
    ListView listView;
    CategoryBookAdapter adapter;
    CategoryLoadTask loadTask;
    View footerView;
    private String category;
    /**
     * Shared with the adapter through setItems, so clearing it in loadBooks also empties what the
     * adapter shows.
     */
    List<CategoryBook> books = new ArrayList();

    /**
     * Static so the listener classes can open a book through the fragment. A null book does
     * nothing.
     */
    static void openBook(BookCategoryFragment fragment,CategoryBook book){
        if(book != null){
            fragment.startActivity(BookInfoActivity.createIntent(fragment.getActivity(),book.getId()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadingView and adapter already exist when loadBooks uses
        // them.
        loadBooks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        super.onCreateView(inflater,container,savedInstanceState);
        View convertView = inflater.inflate(R.layout.fragment_book_category,container,false);
        // The host must be a BookCategoryListActivity, or this cast throws.
        category = ((BookCategoryListActivity)getActivity()).getCategoryType();
        pullListView = ((PullToRefreshListView)convertView.findViewById(R.id.ptr_list));
        listView = this.pullListView.getRefreshableView();
        cn.kuwo.tingshu.opensdk.http.b.a(getActivity(),listView);
        loadingView = convertView.findViewById(R.id.pb_loading);
        emptyText = ((TextView)convertView.findViewById(R.id.empty_text));
        LayoutInflater activityInflater = LayoutInflater.from(getActivity());
        footerView = activityInflater.inflate(R.layout.loading_item,null);
        if(cn.kuwo.tingshu.opensdk.http.b.n()){
            listView.setFooterDividersEnabled(false);
        }
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        listView.addFooterView(footerView);

        footerView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        pullListView.setOnRefreshListener(new CategoryPullRefreshListener(this));
        // refreshListener is a field initializer, so it is already set by the time onCreateView
        // runs.
        pullListView.setOnLastItemVisibleListener(refreshListener);
        adapter = new CategoryBookAdapter(activityInflater);
        listView.setAdapter(adapter);
        return convertView;
    }

    /**
     * The category is stored under "bookcategory_type", but onCreateView reads the category from
     * the activity instead.
     */
    public static BookCategoryFragment newInstance(String category){
        BookCategoryFragment bookCategoryFragment = new BookCategoryFragment();
        Bundle args = new Bundle();
        args.putString("bookcategory_type",category);
        bookCategoryFragment.setArguments(args);
        return bookCategoryFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Pages can share one activity-wide category, so a page reloads only when it becomes
        // visible and its category has gone stale. A pager may call this before the page is
        // attached.
        if(getActivity() == null){
            return;
        }
        String activeCategoryType = ((BookCategoryListActivity)getActivity()).getCategoryType();
        if(isVisibleToUser && !category.equals(activeCategoryType)){
            category = activeCategoryType;
            loadBooks();
        }
    }

    public final void setCategory(String category){
        this.category = category;
    }

    /**
     * Needs onCreateView to have run. Each call replaces loadTask with a new CategoryLoadTask, and
     * the empty String array is the task's whole argument list.
     */
    public final void loadBooks(){
        loadingView.setVisibility(View.VISIBLE);
        books.clear();
        adapter.setItems(books);
        loadTask = new CategoryLoadTask(this);
        loadTask.start(new String[0]);
    }

    PullToRefreshListView.OnLastItemVisibleListener refreshListener = new CategoryRefreshCallback(this);

}
