// Stand-in for the Kuwo SDK's small view helpers; an instance is also posted as the new-message event.
package cn.kuwo.tingshu.opensdk.http;

import android.content.Context;
import android.os.Build;
import android.widget.ListView;

public class b{

    // Gives a list the thin divider that the app's lists share
    public static void a(Context context,ListView listView){
        listView.setDividerHeight(b(context,1.0F));
    }

    // Whether the platform draws a divider under footers, which the lists turn off
    public static boolean n(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    // dp to pixels
    public static int b(Context context,float dp){
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
