/*
 * Base fragment for a pull-to-refresh list of user-made book lists. Subclasses supply one page of
 * results from requestBookList, for an account and a start offset, and a sort key from getSortKey.
 * onCreateView builds the list with a count header, a hidden loading footer, the pull and
 * last-item listeners and the adapter, and onActivityCreated then starts the first load through
 * loadData. The listeners are built with this fragment, and the books, adapter, task and view
 * fields are protected so those objects and subclasses can reach them. A tapped row is mapped past
 * the header to an entry of books, which opens UGCDetailActivity with that book's id.
 */
package com.sollalix.zhuishushenqi.ui.ugcbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.adapter.UGCBookAdapter;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqitest.R;
import com.sollalix.zhuishushenqi.util.AdapterHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsUGCListFragment extends Fragment implements AdapterView.OnItemClickListener {
	protected PullToRefreshListView refreshListView;
	protected ListView listView;
	protected TextView emptyText;
	protected UGCBookAdapter adapter;
	protected BookListPageCallback pageTask;
	protected BookListTask loadTask;
	protected Handler handler = new Handler();
	protected View loadingView;
	protected View footerView;
	/**
	 * onItemClick indexes this list by list position minus the header count, so it must keep the
	 * order in which rows are shown.
	 */
	protected List<UGCBookListRoot.UGCBook> books = new ArrayList();
	TextView countText;
	/**
	 * Passed to String.format with the count as its single %d argument in showBookCount.
	 */
	String countFormat = "共%d个书单";
	/**
	 * Built with this fragment when the field is initialised, before any view exists; onCreateView
	 * attaches it to the list.
	 */
	PullToRefreshListView.OnLastItemVisibleListener refreshListener = new ListRefreshListener(this);

	// Shows the number of book lists in the header label, hidden when there are none.
	static void showBookCount(AbsUGCListFragment fragment, int count) {
		// countText is only set in onCreateView, so this must not run before the view has been
		// created.
		fragment.countText.setText(String.format(fragment.countFormat, count));
		if (count == 0) {
			fragment.countText.setVisibility(View.GONE);
		} else {
			fragment.countText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns one page of book lists beginning at start for the given account; callers must handle
	 * the declared IOException.
	 */
	protected abstract UGCBookListRoot requestBookList(Account account, int start)
			throws IOException;

	protected abstract String getSortKey();

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_abs_ugc_list, container, false);
		this.refreshListView = ((PullToRefreshListView) view.findViewById(R.id.ptr_list));
		this.listView = this.refreshListView.getRefreshableView();
		this.listView.setOnItemClickListener(this);
		cn.kuwo.tingshu.opensdk.http.b.a(getActivity(), this.listView);
		View labelView = inflater.inflate(R.layout.my_ugc_header_label, this.listView, false);
		this.countText = ((TextView) labelView.findViewById(R.id.content));
		this.countText.setVisibility(View.GONE);
		// Added as a non-selectable header, so getHeaderViewsCount counts it and onItemClick
		// subtracts it.
		this.listView.addHeaderView(labelView, null, false);
		this.loadingView = view.findViewById(R.id.pb_loading);
		this.emptyText = ((TextView) view.findViewById(R.id.empty_text));
		this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
		if (cn.kuwo.tingshu.opensdk.http.b.n())
			this.listView.setFooterDividersEnabled(false);
		// Header and footer are added before setAdapter further down, which older platform
		// versions require.
		this.listView.addFooterView(this.footerView);
		this.footerView.setVisibility(View.GONE);
		this.refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		this.refreshListView.setOnLastItemVisibleListener(this.refreshListener);

		this.adapter = new UGCBookAdapter(getActivity().getLayoutInflater());
		this.listView.setAdapter(this.adapter);
		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load starts only once the host activity exists.
		loadData();
	}

	public final void loadData() {
		// Each call starts a new BookListTask, which is not stored in loadTask here.
		new BookListTask(this, (byte) 0).start(new String[0]);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with one header, position 1 selects books.get(0); the header at position 0
		// gives -1, and footer positions give an index of books.size() or more, so both are
		// ignored.
		int index = position - this.listView.getHeaderViewsCount();
		if ((index >= 0) && (index < this.books.size())) {
			UGCBookListRoot.UGCBook book = this.books.get(index);
			if (book != null) {
				Intent intent = new Intent(getActivity(), UGCDetailActivity.class);
				intent.putExtra("book_id", book.get_id());
				startActivity(intent);
			}
		}
	}

	public final AdapterHolder getAdapter() {
		// The UGCBookAdapter is handed out through its AdapterHolder type.
		return this.adapter;
	}
}
