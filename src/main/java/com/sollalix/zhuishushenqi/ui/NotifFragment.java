/*
 * Base for notification list fragments. Subclasses supply the adapter, the Type and optional list
 * setup, while this class handles loading, login state and refresh. onActivityCreated reads the
 * current account: with none it shows a login prompt, and otherwise it starts a NotifLoadTask with
 * the account token. Pull-to-refresh, reaching the last item, item taps and the error button go
 * through listener classes that receive this fragment. An event on the shared EventBus starts a
 * refresh only while the view exists and newMsgCount is positive.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.adapter.NotificationAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NotifFragment extends Fragment{

    PullToRefreshListView notifList;
    View loadingView;
    TextView emptyText;
    View errorButton;
    ListView listView;
    NotificationAdapter adapter;
    NotifLoadTask notifTask;
    NotifDataTask dataTask;
    View footerView;
    /**
     * Gates onNewMsgClickEvent: at 0 or below, the event is ignored.
     */
    int newMsgCount;
    ApiClient apiClient;
    Account account;
    List<NotificationItem> notifications;
    PullToRefreshListView.OnLastItemVisibleListener refreshListener;

    /**
     * The client, the list and the last-item listener are set here because they do not depend on
     * the view.
     */
    public NotifFragment(){
        apiClient = ApiClient.getInstance();
        notifications = new ArrayList();
        refreshListener = new NotifRefreshCallback(this);
    }

    // The flag is not passed on: existing items are always kept.
    static void onLoginRequired(NotifFragment fragment,boolean clearData){
        fragment.showLoginHint(false);
    }

    /**
     * Static so the task and listener classes can reveal the retry button. It needs onCreateView
     * to have run.
     */
    static void showErrorButton(NotifFragment fragment){
        fragment.errorButton.setVisibility(View.VISIBLE);
    }

    @com.squareup.otto.Subscribe
    public void onNewMsgClickEvent(cn.kuwo.tingshu.opensdk.http.b event){
        if(notifList != null && newMsgCount > 0){
            // Calling setRefreshing shows the pull-to-refresh header and, through the refresh
            // listener, starts a reload.
            notifList.setRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.notif_fragment,container,false);
        ButterKnife.inject(this,rootView);
        notifList = ((PullToRefreshListView)rootView.findViewById(R.id.ptr_list));
        loadingView = rootView.findViewById(R.id.pb_loading);
        emptyText = ((TextView)rootView.findViewById(R.id.empty_text));
        errorButton = rootView.findViewById(R.id.load_error_hint_btn);
        errorButton.setOnClickListener(new NotifRetryClickListener(this));
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        account = AccountManager.getAccount();
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item,null);
        listView = notifList.getRefreshableView();
        if(cn.kuwo.tingshu.opensdk.http.b.n()){
            listView.setFooterDividersEnabled(false);
        }
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        notifList.setOnRefreshListener(new NotifPullRefreshListener(this));
        notifList.setOnLastItemVisibleListener(refreshListener);
        listView.setOnItemClickListener(new NotifItemClickListener(this));
        adapter = createAdapter();
        // The setupList hook runs after the adapter is created and before it is attached, so
        // subclasses can add headers or change the list first.
        setupList(listView);
        listView.setAdapter(adapter);
        if(account == null){ //未登录
            showLoginHint(false);
        }else{ //已登录
            notifTask = new NotifLoadTask(this,(byte) 0);
            // The account token is the task's only string argument.
            notifTask.start(new String[]{account.getToken()});
        }
    }

    protected void setupList(ListView listView){

    }

    /**
     * Uses the account read in onActivityCreated, so it needs a logged-in account at that point.
     */
    protected final void reloadNotifications(){
        notifTask = new NotifLoadTask(this,(byte) 0);
        notifTask.start(new String[]{account.getToken()});
    }

    /**
     * The loading view and empty text are null-checked, but errorButton is not, so this needs
     * onCreateView to have run.
     */
    private void showLoginHint(boolean clearData){
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        if(emptyText != null){
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("请登录后查看");
        }
        errorButton.setVisibility(View.GONE);
        // Existing items are cleared only when clearData is true and both the list and the adapter
        // exist.
        if(clearData && notifications != null && adapter != null){
            notifications.clear();
            adapter.setItems(notifications);
        }
    }

    /**
     * Tells which kind of notification a subclass shows.
     */
    protected abstract Type getType();

    protected abstract NotificationAdapter createAdapter();

    /**
     * The kinds of notifications, each shown by its own NotifFragment.
     */
    public enum Type{
        IMPORTANT,
        UNIMPORTANT
    }
}
