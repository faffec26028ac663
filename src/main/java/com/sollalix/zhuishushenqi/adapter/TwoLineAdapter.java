/*
 * Base for the app's simple lists. A subclass only says what goes on each line, and this class
 * handles the count, recycling and binding onto the platform's two-line row layout. Data comes
 * either by a subclass assigning items in its constructor or by setItems, which also triggers a
 * redraw.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's plain lists: a row an item, with a title line and a second line.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter{

    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before any data arrives. Subclasses may assign it directly.
     */
    protected List<T> items = new ArrayList<>();

    protected TwoLineAdapter(LayoutInflater inflater){
        this.inflater = inflater;
    }

    public void setItems(List<T> items){
        this.items = items;
        // Without this call the list view would keep showing the old rows.
        notifyDataSetChanged();
    }

    protected abstract CharSequence getTitle(T item);

    protected abstract CharSequence getSubtitle(T item);

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position doubles as the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        // A row is inflated only when no recycled one is offered. It is inflated with attach false
        // because the ListView adds it itself, and both text views are rewritten on every bind.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2,parent,false);
        T item = items.get(position);
        ((TextView)row.findViewById(android.R.id.text1)).setText(getTitle(item));
        ((TextView)row.findViewById(android.R.id.text2)).setText(getSubtitle(item));
        return row;
    }
}
