// Stand-in for the Ximalaya open SDK's requests, whose server can't be had here. The user's data is
// read from the app's server stand-in under /ximalaya/ (see README); pages and sorts are worked out
// here from the parameters that the caller passes.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CommonRequest{

    private static final CommonRequest INSTANCE = new CommonRequest();

    public static CommonRequest getInstance(){
        return INSTANCE;
    }

    // Reads on a worker thread and answers on the main thread
    private abstract static class Call<T> extends AsyncTask<Void, Void, T>{
        private final DataCallback<T> callback;
        private String error;

        Call(DataCallback<T> callback){
            this.callback = callback;
            execute();
        }

        abstract T read() throws Exception;

        @Override
        protected T doInBackground(Void... params){
            try{
                return read();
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
    }

    // page counts from 1; count is the page size
    private static <T> List<T> page(List<T> items,Map<String, String> params){
        int count = Integer.parseInt(params.get("count"));
        int from = Math.min(items.size(),(Integer.parseInt(params.get("page")) - 1) * count);
        return new ArrayList<>(items.subList(from,Math.min(items.size(),from + count)));
    }

    /** ids: album ids with commas between them. */
    public static void getBatch(final Map<String, String> params,DataCallback<List<Album>> callback){
        new Call<List<Album>>(callback){
            @Override
            List<Album> read() throws Exception{
                List<Album> albums = new ArrayList<>();
                for(String id : params.get("ids").split(",")){
                    albums.add(ApiClient.getInstance().get(Album.class,"/ximalaya/albums/" + id.trim()));
                }
                return albums;
            }
        };
    }

    /** album_id, sort (asc: the album's own order, desc: the reverse), page and count. */
    public static void getTracks(final Map<String, String> params,DataCallback<List<Track>> callback){
        new Call<List<Track>>(callback){
            @Override
            List<Track> read() throws Exception{
                List<Track> tracks = new ArrayList<>(Arrays.asList(ApiClient.getInstance()
                        .get(Track[].class,"/ximalaya/albums/" + params.get("album_id") + "/tracks")));
                if("desc".equals(params.get("sort"))){
                    Collections.reverse(tracks);
                }
                return page(tracks,params);
            }
        };
    }

    /**
     * category_id and tag_name choose the albums; calc_dimension sorts them (1: most played, 2: newest, 3: most
     * subscribed); page and count.
     */
    public static void getUpToDateAlbums(final Map<String, String> params,DataCallback<List<Album>> callback){
        new Call<List<Album>>(callback){
            @Override
            List<Album> read() throws Exception{
                List<Album> albums = new ArrayList<>(Arrays.asList(ApiClient.getInstance().get(Album[].class,"/ximalaya/albums",
                        "category_id",params.get("category_id"),"tag_name",params.get("tag_name"))));
                final String dimension = params.get("calc_dimension");
                Collections.sort(albums,new Comparator<Album>(){
                    @Override
                    public int compare(Album a,Album b){
                        return Long.compare(sortKey(b,dimension),sortKey(a,dimension));
                    }
                });
                return page(albums,params);
            }
        };
    }

    private static long sortKey(Album album,String dimension){
        return "1".equals(dimension) ? album.getPlayCount() : "2".equals(dimension) ? album.getUpdatedAt() : album.getSubscribeCount();
    }

    /** category_id and type choose the tags. */
    public static void getTags(final Map<String, String> params,DataCallback<TagList> callback){
        new Call<TagList>(callback){
            @Override
            TagList read() throws Exception{
                return ApiClient.getInstance().get(TagList.class,"/ximalaya/tags","category_id",params.get("category_id"),
                        "type",params.get("type"));
            }
        };
    }
}
