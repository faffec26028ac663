// Stand-in for the Umeng analytics SDK: an analytics service, not rebuilt here, so events go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent{

    public static void onEvent(Context context,String eventId,String label){
    }
}
