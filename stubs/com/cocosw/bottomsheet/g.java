// Stand-in for the cocosw bottom sheet's builder: new g(activity).a(view).b() makes the sheet.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.view.View;

public class g{

    private final Activity activity;
    private View view;

    public g(Activity activity){
        this.activity = activity;
    }

    // The sheet's content
    public g a(View view){
        this.view = view;
        return this;
    }

    public a b(){
        return new a(activity,view);
    }
}
