/*
 * Gives fragments a shared shell that switches between their own content, a progress view, an
 * error view and an empty view. onCreateView inflates the shell, puts the subclass layout from
 * getLayoutId inside the content container and sets a retry listener on the error view.
 * onViewCreated then calls initViews, so subclasses can look up their views there. Each show
 * method makes one of the four views visible and hides the other three.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqitest.R;

public abstract class BaseLoadingFragment extends Fragment{

    private ViewGroup contentContainer;
    private View errorView;
    private View emptyView;
    private View loadingView;
    /**
     * Holds the four views that showOnly switches between, in the order content, loading, error,
     * empty.
     */
    private View[] views;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle savedInstantState){
        View rootView = inflater.inflate(R.layout.activity_loading_base,parent,false);
        contentContainer = (ViewGroup)rootView.findViewById(R.id.content);
        loadingView = rootView.findViewById(R.id.common_list_pb);
        errorView = rootView.findViewById(R.id.common_list_error);
        emptyView = rootView.findViewById(R.id.common_list_empty);
        // Passing contentContainer as the root attaches the subclass layout to it, so showing or
        // hiding the container shows or hides that layout too.
        LayoutInflater.from(getActivity()).inflate(getLayoutId(),contentContainer);
        views = new View[]{contentContainer,loadingView,errorView,emptyView};
        errorView.setOnClickListener(new RetryClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        initViews();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public final void showContent(){
        showOnly(contentContainer);
    }

    public final void showEmpty(){
        showOnly(emptyView);
    }

    public final void showError(){
        showOnly(errorView);
    }

    public final void showLoading(){
        showOnly(loadingView);
    }

    /**
     * A null view leaves every visibility as it was. This method needs onCreateView to have filled
     * views first.
     */
    private void showOnly(View view){
        if(view != null){
            view.setVisibility(View.VISIBLE);
            for(View v : views){
                if(view != v){
                    v.setVisibility(View.GONE);
                }
            }
        }
    }



}
