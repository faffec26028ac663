/*
 * A ListView subclass with only the constructor used when inflated from XML; it adds nothing
 * beyond ListView.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that the rank and audio screens scroll through.
 */
public class ScrollLoadListView extends ListView{

    public ScrollLoadListView(Context context,AttributeSet attrs){
        super(context,attrs);
    }
}
