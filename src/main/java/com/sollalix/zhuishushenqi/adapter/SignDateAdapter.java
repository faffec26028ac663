/*
 * Builds one centred TextView cell for each sign entry, showing the day number with a label below
 * and a background colour. Both the label and the colour are looked up by the entry's type.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.SignDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell a sign entry: its day and a label and colour for its type (see SignDate).
 */
public class SignDateAdapter extends BaseAdapter{

    /**
     * LABELS and COLORS are both indexed by SignDate type, so a new type needs an entry at the
     * same index in each array. A type past the end throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] LABELS = {"签到","大礼包","礼包","待签到","已签到","","已领取"};
    private static final int[] COLORS = {0xFFE0E0E0,0xFFFFB74D,0xFFA5D6A7,0xFFFFF59D,0xFF90CAF9,0,0xFFCE93D8};
    private Context context;
    private List<SignDate> signDates = new ArrayList<>();

    public SignDateAdapter(Context context){
        this.context = context;
    }

    public void setSignDates(List<SignDate> signDates){
        // The caller's list is kept, not copied. It must not be null, because getCount calls size
        // on it.
        this.signDates = signDates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return signDates.size();
    }

    @Override
    public Object getItem(int position){
        return signDates.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        // A recycled cell comes back with its old text and colour. Every property is therefore set
        // again below, not only on a new cell.
        TextView cell = convertView != null ? (TextView)convertView : new TextView(context);
        SignDate signDate = signDates.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(24,16,24,16);
        // For example, day 3 of type 4 reads "第3天" on one line and "已签到" on the next.
        cell.setText("第" + signDate.getCurrentDay() + "天\n" + LABELS[signDate.getType()]);
        cell.setBackgroundColor(COLORS[signDate.getType()]);
        return cell;
    }
}
