/*
 * Shows a ranked list of books chosen by the book_list_id argument, with overlays for loading,
 * error and empty. onCreateView sets up a ScrollLoadListView with a RankAdapter, a hidden loading
 * footer, an item-click listener and a retry listener on the error view. onActivityCreated shows
 * the empty state when no id was given, and otherwise starts a RankLoadTask. The task and the
 * listeners receive this fragment and drive it through loadData, openBook and setState, whose
 * codes 0 to 3 choose which overlay shows.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.adapter.RankAdapter;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public class BookRankListFragment extends Fragment{

    private View loadingView;
    private View errorView;
    private TextView emptyText;
    protected RankAdapter adapter;
    View footerView;
    private RankLoadTask loadTask;
    /**
     * The initial capacity of 100 only presizes the list and does not cap it.
     */
    List<BookRankDetail> items = new ArrayList<BookRankDetail>(100);

    /**
     * Both values go into the arguments bundle, under "book_list_id" and "type", so they survive
     * the fragment being recreated.
     */
    public static BookRankListFragment newInstance(String bookListId,String type){
        BookRankListFragment rankListFragment = new BookRankListFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        args.putString("book_list_id",bookListId);
        rankListFragment.setArguments(args);
        return rankListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_book_rank_list,container,false);
        loadingView = rootView.findViewById(R.id.content_loading_pb);
        emptyText = ((TextView)rootView.findViewById(R.id.content_empty_text));
        errorView = rootView.findViewById(R.id.content_load_error);
        // The retry listener receives this fragment so it can reload through loadData.
        errorView.setOnClickListener(new RankRetryClickListener(this));
        adapter = new RankAdapter(getActivity().getLayoutInflater());
        ScrollLoadListView listView = (ScrollLoadListView)rootView.findViewById(R.id.content_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RankItemClickListener(this));
        footerView = inflater.inflate(R.layout.loading_item,null);
        listView.addFooterView(footerView);
        // The footer starts hidden, and showing it is left to whoever loads more rows.
        footerView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        String bookListId = getArguments().getString("book_list_id");
        if(bookListId == null){
            // With no list id there is nothing to fetch, so code 3 shows the empty text straight
            // away.
            setState(3);
        }else{
            loadData();
        }
    }

    final void loadData(){
        // Each call builds a new RankLoadTask with the byte argument 0, and the empty String array
        // is its argument list.
        loadTask = new RankLoadTask(this,(byte) 0);
        loadTask.start(new String[0]);
    }

    protected final void openBook(int position){
        // The bounds check stops footer taps from opening a book. For example, with 20 items the
        // footer sits at position 20, which fails position < 20.
        if(position >= 0 && position < adapter.getCount()){
            BookRankDetail book = (BookRankDetail)adapter.getItem(position);
            startActivity(BookInfoActivity.createIntent(getActivity(),book.get_id()));
        }
    }

    /**
     * Codes: 0 loading, 1 content, 2 error, 3 empty. Code 1 only hides the three overlays and
     * leaves the list as it is, and any other value changes nothing.
     */
    protected final void setState(int listState){
        switch(listState){
            case 0:
                //loading
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                break;
            case 1:
                //show content
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                break;
            case 2:
                //error
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                break;
            case 3:
                //empty
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
