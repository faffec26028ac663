/*
 * A plain ListView subclass with only the XML inflation constructor, adding no behavior of its
 * own.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of reward records.
 */
public class ScrollListView extends ListView{

    public ScrollListView(Context context,AttributeSet attrs){
        super(context,attrs);
    }
}
