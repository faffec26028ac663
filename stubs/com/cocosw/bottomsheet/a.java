// Stand-in for the cocosw bottom sheet: a dialog that shows one view along the bottom of the screen.
package com.cocosw.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class a extends Dialog{

    a(Context context,View view){
        super(context);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
