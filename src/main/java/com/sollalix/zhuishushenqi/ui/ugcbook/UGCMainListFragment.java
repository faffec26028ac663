/*
 * List of user-made book lists filtered by the tag chosen in UGCMainActivity, with pull-to-refresh
 * and paging when the last row is reached. newInstance stores sort and duration arguments,
 * onCreateView builds the list, hidden footer and adapter, and onActivityCreated starts the first
 * BookListLoadTask. When the page becomes visible under a different activity tag,
 * setUserVisibleHint adopts that tag and reload empties books and starts a fresh task.
 * buildTagQuery turns currentTag into the query part of a request, and a tapped row opens
 * UGCDetailActivity for its book.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.adapter.UGCBookAdapter;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqitest.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UGCMainListFragment extends Fragment implements AdapterView.OnItemClickListener {
    PullToRefreshListView refreshListView;
    private ListView listView;
    TextView emptyText;

    UGCBookAdapter adapter;
    BookListCallback pageTask;
    BookListLoadTask loadTask;

    View loadingView;
    View footerView;

    List<UGCBookListRoot.UGCBook> books = new ArrayList();
    /**
     * Tag the shown books were loaded for; setUserVisibleHint compares it with the activity's tag
     * and buildTagQuery reads it, so setCurrentTag must run before either.
     */
    private String currentTag;
    PullToRefreshListView.OnLastItemVisibleListener refreshListener = new MainRefreshListener(this);

    /**
     * Values go into the arguments Bundle so they survive the system recreating the fragment.
     */
    public static UGCMainListFragment newInstance(String sort, String duration) {
        UGCMainListFragment fragment = new UGCMainListFragment();
        Bundle args = new Bundle();
        args.putString("sort", sort);
        args.putString("duration", duration);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ugc_main, container, false);
        this.refreshListView = ((PullToRefreshListView) view.findViewById(R.id.ptr_list));
        this.listView = this.refreshListView.getRefreshableView();

        cn.kuwo.tingshu.opensdk.http.b.a(getActivity(), this.listView);

        this.listView.setOnItemClickListener(this);
        this.loadingView = view.findViewById(R.id.pb_loading);
        this.emptyText = ((TextView) view.findViewById(R.id.empty_text));
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        this.footerView = layoutInflater.inflate(R.layout.loading_item, null);
        if (cn.kuwo.tingshu.opensdk.http.b.n())
            this.listView.setFooterDividersEnabled(false);
        // The footer is added before setAdapter, which older platform versions require.
        this.listView.addFooterView(this.footerView);
        this.footerView.setVisibility(View.GONE);
        this.refreshListView.setOnRefreshListener(new BookListRefreshListener(this));
        this.refreshListView.setOnLastItemVisibleListener(this.refreshListener);
        this.adapter = new UGCBookAdapter(layoutInflater);
        this.listView.setAdapter(this.adapter);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This first task is started without being stored in loadTask, unlike the one in reload.
        new BookListLoadTask(this, (byte) 0).start(new String[0]);
    }

    /**
     * Reloads only when the page becomes visible and the activity's tag differs from the one last
     * loaded. A page not yet attached, as a pager may leave it, is skipped. The host must be a
     * UGCMainActivity, and currentTag must already be set through setCurrentTag because equals is
     * called on it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null)
            return;
        String currentTag2 = ((UGCMainActivity) getActivity()).getCurrentTag();
        if ((isVisibleToUser) && (!this.currentTag.equals(currentTag2))) {
            this.currentTag = currentTag2;
            reload();
        }
    }

    public final void reload() {
        // The spinner is shown and the rows are emptied by handing the cleared list to the adapter
        // before the new task starts, so books from the old tag are not shown meanwhile.
        this.loadingView.setVisibility(View.VISIBLE);
        this.books.clear();
        this.adapter.setData(this.books);
        // loadTask is replaced by the new task.
        this.loadTask = new BookListLoadTask(this, (byte) 0);
        this.loadTask.start(new String[0]);
    }

    public final void setCurrentTag(String tag) {
        this.currentTag = tag;
    }

    /**
     * Example mappings: the ugc_all string gives an empty string, ugc_male gives "gender=male",
     * ugc_female gives "gender=female", and any other tag gives "tag=" plus its UTF-8 URL
     * encoding, so a tag "a b" becomes "tag=a+b".
     */
    public final String buildTagQuery() {
        String tagQuery = null;
        // The "all" string is checked first and equals is called on the resource string here,
        // while the later checks call it on currentTag.
        if (getActivity().getString(R.string.ugc_all).equals(this.currentTag))
            tagQuery = "";
        else if (this.currentTag.equals(getString(R.string.ugc_male))) {
            tagQuery = "gender=male";
        } else if (this.currentTag.equals(getString(R.string.ugc_female))) {
            tagQuery = "gender=female";
        } else {
            try {
                tagQuery = "tag=" + URLEncoder.encode(this.currentTag, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                tagQuery = "tag=" + this.currentTag;
            }
        }
        return tagQuery;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted, and the size check drops footer taps and any index past the
        // list.
        int position2 = position - this.listView.getHeaderViewsCount();
        if ((position2 >= 0) && (position2 < this.books.size())) {
            UGCBookListRoot.UGCBook book = this.books.get(position2);
            if (book != null) {
                Intent intent = new Intent(getActivity(), UGCDetailActivity.class);
                intent.putExtra("book_id", book.get_id());
                startActivity(intent);
            }
        }
    }
}
