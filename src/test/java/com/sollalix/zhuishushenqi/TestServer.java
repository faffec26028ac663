/*
 * A test helper that runs a JDK HttpServer on a free loopback port, records each request key, and
 * answers from two maps the test fills. Building it also rewrites the app's api_url setting to
 * point at the server and swaps Robolectric's AsyncTask executor for a paused one, so background
 * work runs only inside settle. Tests call settle to drive tasks and main-thread messages until
 * quiet, and stop to shut the server.
 */
package com.sollalix.zhuishushenqi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.AbsListView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server for a test, on 127.0.0.1: answers "path?query" with the JSON put in answers or the bytes put
 * in files, 404 else.
 * Starting it points the app's api_url setting at it and makes AsyncTasks run on settle().
 */
public class TestServer{

    /**
     * Keyed by path, then "?" and the raw query, such as "/lists?start=20"; an answer here wins
     * over a file with the same key.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Every key in arrival order, 404s included; a copy-on-write list because the server's own
     * thread adds to it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final PausedExecutorService executor = new PausedExecutorService();
    private final HttpServer server;

    public TestServer() throws IOException{
        // Port 0 lets the system pick a free port; url reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        server.createContext("/",exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String key = exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query);
            requests.add(key);
            String body = answers.get(key);
            byte[] bytes = body == null ? files.getOrDefault(key,new byte[0]) : body.getBytes(StandardCharsets.UTF_8);
            // A zero-length body, missing or stored empty, gets 404 with -1, which tells
            // HttpServer there is no body.
            exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200,bytes.length == 0 ? -1 : bytes.length);
            try(OutputStream out = exchange.getResponseBody()){
                out.write(bytes);
            }
        });
        server.start();
        // commit writes before the constructor returns, so the first request already sees the test
        // server.
        App.getInstance().getSharedPreferences("settings",Context.MODE_PRIVATE).edit()
                .putString("api_url",url("")).commit();
        // From here, AsyncTask background steps wait in executor until runAll runs them.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    public String url(String path){
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Saves an account the way a login does. */
    public static void login(String token){
        // The same preferences file and key that AccountManager.getAccount reads.
        App.getInstance().getSharedPreferences("account",Context.MODE_PRIVATE).edit().putString("token",token).commit();
    }

    /** Runs every pending task and main-thread message until none is left. */
    public void settle(){
        // Alternates because main-thread messages may start new tasks and finished tasks post
        // onPostExecute to the main looper; the loop ends on a pass that runs no task, and a last
        // idle delivers what that pass posted.
        do{
            shadowOf(Looper.getMainLooper()).idle();
        }while(executor.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to rest at its end, as a person would. */
    public static void scrollToEnd(AbsListView list){
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // Reports every item as visible, so the list's scroll listener sees its last row before
        // the scroll comes to rest.
        listener.onScroll(list,0,list.getCount(),list.getCount());
        listener.onScrollStateChanged(list,AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    public void stop(){
        server.stop(0);
    }
}
