// Stand-in for the Kuwo audiobook SDK's requests, whose server can't be had here. The user's data is
// read from the app's server stand-in under /kuwo/ (see README).
package cn.kuwo.tingshu.opensdk.http;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.api.ApiClient;

import cn.kuwo.tingshu.opensdk.entity.KwChildCatalog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class f{

    public interface Callback<T>{

        void onSuccess(T result);

        void onError(String message);
    }

    // Reads the path on a worker thread and answers on the main thread
    private static <T> void read(final Class<T> type,final String path,final Callback<T> callback,final String... params){
        new AsyncTask<Void, Void, T>(){
            private String error;

            @Override
            protected T doInBackground(Void... nothing){
                try{
                    return ApiClient.getInstance().get(type,path,params);
                }catch(Exception e){
                    error = String.valueOf(e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result){
                if(error != null){
                    callback.onError(error);
                }else{
                    callback.onSuccess(result);
                }
            }
        }.execute();
    }

    /** The book whose id is BookId. */
    public static void c(Map<String, String> params,Callback<cn.kuwo.tingshu.opensdk.entity.a> callback){
        read(cn.kuwo.tingshu.opensdk.entity.a.class,"/kuwo/book",callback,"BookId",params.get("BookId"));
    }

    /** The catalogs under ParentId. */
    public static void a(Map<String, String> params,final Callback<List<KwChildCatalog>> callback){
        read(KwChildCatalog[].class,"/kuwo/catalogs",new Callback<KwChildCatalog[]>(){
            @Override
            public void onSuccess(KwChildCatalog[] result){
                callback.onSuccess(Arrays.asList(result));
            }

            @Override
            public void onError(String message){
                callback.onError(message);
            }
        },"ParentId",params.get("ParentId"));
    }
}
