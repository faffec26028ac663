/*
 * Turns each call into one blocking HTTP request on a fresh HttpURLConnection. The URL is built
 * from the base address, a path and encoded name/value pairs, and Gson reads the JSON body into
 * the asked type. A 401 becomes LoginRequiredException so callers can tell an expired login apart;
 * other failures surface as IOException. Calls block, so they belong off the main thread.
 */
package com.sollalix.zhuishushenqi.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollalix.zhuishushenqi.App;
import com.sollalix.zhuishushenqi.ui.NotifFragment;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.model.SeriseSign;
import com.sollalix.zhuishushenqi.model.UGCBookListRoot;
import com.sollalix.zhuishushenqitest.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * The app's client of its server: each call is one HTTP request whose JSON answer is read into a
 * model. The server's address is the "api_url" setting, or R.string.api_url without one.
 */
public final class ApiClient{

    /**
     * One shared client; the Gson instance is reused across all calls.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    private final Gson gson = new Gson();

    public static ApiClient getInstance(){
        return INSTANCE;
    }

    /** The server answered 401: the saved login is no longer valid. */
    public static class LoginRequiredException extends IOException{
    }

    /**
     * Read on every request, so a changed api_url setting applies to the next call. It needs
     * App.onCreate to have run first.
     */
    private static String getBaseUrl(){
        Context context = App.getInstance();
        return context.getSharedPreferences("settings",Context.MODE_PRIVATE)
                .getString("api_url",context.getString(R.string.api_url));
    }

    /**
     * path may hold a query of its own; params are name, value pairs added to it. Any answer but 2xx throws; 401 as
     * LoginRequiredException.
     */
    private <T> T request(String method,Class<T> type,String path,String... params) throws IOException{
        // The path is appended unencoded; only parameter values are encoded, and names go as they
        // are.
        StringBuilder url = new StringBuilder(getBaseUrl()).append(path);
        // Params come in pairs. An odd count throws ArrayIndexOutOfBoundsException at params[i +
        // 1].
        for(int i = 0;i < params.length;i += 2){
            // The first pair opens the query with ? unless the path already has one. For example,
            // path "/ranking" with "id","a b" gives base + "/ranking?id=a+b". A null value is sent
            // as an empty one.
            url.append(i == 0 && path.indexOf('?') < 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1],"UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection)new URL(url.toString()).openConnection();
        connection.setRequestMethod(method);
        // getResponseCode sends the request, so this check is the first moment an answer exists.
        if(connection.getResponseCode() == 401){
            connection.disconnect();
            throw new LoginRequiredException();
        }
        // For other error codes getInputStream throws, and the finally still disconnects. An empty
        // body makes Gson return null.
        try(Reader in = new InputStreamReader(connection.getInputStream(),"UTF-8")){
            return gson.fromJson(in,type);
        }finally{
            connection.disconnect();
        }
    }

    /** A GET of any JSON answer; the audio SDK stand-ins (stubs/) read the user's data through it. */
    public <T> T get(Class<T> type,String path,String... params) throws IOException{
        return request("GET",type,path,params);
    }

    public SeriseSign getSignActivity(String deviceId,String token,String version) throws IOException{
        // Builds base + "/user/sign-activity?token=…&device=…&version=…".
        return request("GET",SeriseSign.class,"/user/sign-activity","token",token,"device",deviceId,"version",version);
    }

    public boolean isSignedToday(String token) throws IOException{
        // Throws NullPointerException if the answer has no "signed" key, because JsonObject.get
        // then returns null.
        return request("GET",JsonObject.class,"/user/sign-state","token",token).get("signed").getAsBoolean();
    }

    public boolean sign(String token,String activityId) throws IOException{
        // The method is POST, but every value travels in the query string and no body is written.
        return request("POST",JsonObject.class,"/user/sign","token",token,"activityId",activityId).get("ok").getAsBoolean();
    }

    public List<CategoryBook> getCategoryBooks(String category,int start) throws IOException{
        // Pages of 20: start is an offset, so the second page is start 20. Arrays.asList gives a
        // fixed-size list over the parsed array.
        return Arrays.asList(request("GET",CategoryBook[].class,"/book/by-categories","category",category,"start","" + start,"limit","20"));
    }

    public List<BookRankDetail> getRankBooks(String bookListId) throws IOException{
        return Arrays.asList(request("GET",BookRankDetail[].class,"/ranking","id",bookListId));
    }

    public List<NotificationItem> getNotifications(String token,NotifFragment.Type type,int start) throws IOException{
        // type is sent as its enum constant name in lower case.
        return Arrays.asList(request("GET",NotificationItem[].class,"/user/notification","token",token,
                "type",type.name().toLowerCase(),"start","" + start,"limit","20"));
    }

    public List<Integer> getRewardPrices() throws IOException{
        return Arrays.asList(request("GET",Integer[].class,"/reward/prices"));
    }

    public int getBalance(String token) throws IOException{
        return request("GET",JsonObject.class,"/user/balance","token",token).get("balance").getAsInt();
    }

    public RewardRecordRoot getRewardRecords(String rewardId,int limit) throws IOException{
        // Always reads from the first record; limit alone sets how many come back.
        return request("GET",RewardRecordRoot.class,"/reward/records","id",rewardId,"start","0","limit","" + limit);
    }

    /**
     * tagQuery is a ready query part ("tag=...", "gender=male") or empty for all tags.
     */
    public UGCBookListRoot getBookLists(String sort,String duration,String tagQuery,int start) throws IOException{
        // tagQuery goes into the path unencoded, so it must already be encoded. Its ? makes
        // request join the rest with &, so "gender=male" gives "/ugcbook?gender=male&sort=…".
        return request("GET",UGCBookListRoot.class,tagQuery.isEmpty() ? "/ugcbook" : "/ugcbook?" + tagQuery,
                "sort",sort,"duration",duration,"start","" + start,"limit","20");
    }
}
