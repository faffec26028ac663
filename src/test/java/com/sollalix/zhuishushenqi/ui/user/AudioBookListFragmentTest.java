/*
 * Robolectric tests for the AudioBookListFragment pages held by AudiobookCategoryActivity, with a
 * TestServer that answers album, tag and catalog paths from its answers map. setUp fills in the
 * answers before it builds the activity, so each page's first requests find them, and then settles
 * so that every test starts from loaded pages. Tests find a page by its "index" argument and read
 * the fragment's adapter, views and tag lists directly. A later answer put under the same path
 * replaces the earlier one, and the tests use this to drive retry, refresh and paging.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.ui.AudiobookCategoryActivity;
import com.sollalix.zhuishushenqi.ui.audioreader.AudioReaderBookPlayActivity;
import com.sollalix.zhuishushenqitest.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class AudioBookListFragmentTest{

    private TestServer server;
    private AudiobookCategoryActivity host;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
        // Album 1 is the newer (updatedAt 5 against 1) and album 2 the more played (9 against 1),
        // so the sorts order them differently, yet each album must show only once.
        answer(R.array.audio_book_cate_city_string,"[" + album(2,1,9) + "," + album(1,5,1) + "]");
        server.answers.put("/ximalaya/tags?category_id=3&type=0","{\"tagList\":[{\"tagName\":\"都市\"},{\"tagName\":\"文学\"}]}");
        // The catalog named 都市 matches the first tag, which page 0 must keep with kind "12"; 文学
        // finds no catalog and keeps a null kind.
        server.answers.put("/kuwo/catalogs?ParentId=4","[{\"id\":12,\"name\":\"都市\"}]");
        host = Robolectric.buildActivity(AudiobookCategoryActivity.class).setup().get();
        // Lets the requests that the pages started while the activity was built get their answers
        // before any test reads them.
        server.settle();
    }

    @After
    public void tearDown(){
        // Each test makes its own server in setUp and stops it here, so no answers carry over to
        // the next test.
        server.stop();
    }

    /**
     * Puts the same answer under the album path of every name in the array, encoded as the query
     * is, so whichever of these categories a page asks for finds it.
     */
    private void answer(int categories,String albums) throws Exception{
        for(String name : RuntimeEnvironment.getApplication().getResources().getStringArray(categories)){
            server.answers.put("/ximalaya/albums?category_id=3&tag_name=" + URLEncoder.encode(name,"UTF-8"),albums);
        }
    }

    /**
     * album(2,1,9) gives {"id":2,"albumTitle":"A2","updatedAt":1,"playCount":9}.
     */
    private static String album(int id,long updatedAt,long playCount){
        return "{\"id\":" + id + ",\"albumTitle\":\"A" + id + "\",\"updatedAt\":" + updatedAt + ",\"playCount\":" + playCount + "}";
    }

    // Albums from..to: the higher the id, the newer and the less played
    private static String albums(int from,int to){
        StringBuilder json = new StringBuilder("[");
        for(int id = from;id <= to;id++){
            // A comma goes before every album but the first; playCount -id makes album 1 the most
            // played, so albums(1,3) plays -1, -2 and -3.
            json.append(id > from ? "," : "").append(album(id,id,-id));
        }
        return json + "]";
    }

    private static long lastId(AudioBookListFragment fragment){
        return ((Album)fragment.adapter.getItem(fragment.adapter.getCount() - 1)).getId();
    }

    /**
     * Returns null when no fragment has that index.
     */
    private AudioBookListFragment page(int index){
        for(Fragment fragment : host.getSupportFragmentManager().getFragments()){
            if(fragment.getArguments().getInt("index") == index){
                return (AudioBookListFragment)fragment;
            }
        }
        return null;
    }

    @Test
    public void pageShowsItsCategoryInThreeSortsEachAlbumOnce(){
        AudioBookListFragment fragment = page(0);
        // Two rows, although each of the three sorts returned both albums.
        assertEquals(2,fragment.adapter.getCount());
        assertEquals("A1",((Album)fragment.adapter.getItem(0)).getAlbumTitle());
        assertEquals(View.GONE,fragment.loadingView.getVisibility());
        // Page 1's categories have no answer yet, so it shows its empty state.
        assertEquals(View.VISIBLE,page(1).emptyText.getVisibility());
        assertEquals(View.VISIBLE,page(1).noDataImage.getVisibility());
    }

    @Test
    public void pageKeepsItsOwnTagsMarkedWithKuwoCatalogs(){
        assertEquals(1,page(0).cityTags.size());
        assertEquals("12",page(0).cityTags.get(0).getKind());
        assertEquals("文学",page(1).historyTags.get(0).getTagName());
        assertNull(page(1).historyTags.get(0).getKind());
    }

    @Test
    public void rowOpensTheAlbumInThePlayer(){
        // Clicks row 0, which is album 1; the player gets its id as the string extra album_id.
        page(0).listView.performItemClick(null,0,0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AudioReaderBookPlayActivity.class.getName(),opened.getComponent().getClassName());
        assertEquals("1",opened.getStringExtra("album_id"));
    }

    @Test
    public void retryPullAndEndLoadAlbums() throws Exception{
        AudioBookListFragment empty = page(1);
        // From here on, page 1's categories answer with album 3.
        answer(R.array.audio_book_cate_old_string,"[" + album(3,1,1) + "]");
        // Each retry draws one of the page's categories, the last one too
        for(int i = 0;i < 40;i++){
            empty.noDataImage.performClick();
        }
        server.settle();
        // Checks that the retries reached 历史, not just some other category.
        assertTrue(server.requests.contains("/ximalaya/albums?category_id=3&tag_name=" + URLEncoder.encode("历史","UTF-8")));
        assertEquals(1,empty.adapter.getCount());
        assertEquals(View.GONE,empty.noDataImage.getVisibility());
        AudioBookListFragment fragment = page(0);
        // The newest 20 leave out album 1, which the most played 20 bring last
        answer(R.array.audio_book_cate_city_string,albums(1,21));
        fragment.refreshListView.setRefreshing();
        server.settle();
        // 21 = the newest 21 down to 2, plus album 1 from the most played 1 to 20.
        assertEquals(21,fragment.adapter.getCount());
        // Only 都市 changes, to 30..50: 21 albums, of which the newest 20 run from 50 down to 31.
        server.answers.put("/ximalaya/albums?category_id=3&tag_name=" + URLEncoder.encode("都市","UTF-8"),albums(30,50));
        TestServer.scrollToEnd(fragment.listView);
        // The footer shows while the load is pending, before settle answers it.
        assertEquals(View.VISIBLE,fragment.footerView.getVisibility());
        server.settle();
        assertEquals(41,fragment.adapter.getCount());
        // 41 = the 21 rows already shown plus 50 down to 31, so the last row is 31.
        assertEquals(31,lastId(fragment));
        assertEquals(View.GONE,fragment.footerView.getVisibility());
        TestServer.scrollToEnd(fragment.listView);
        server.settle();
        // The next scroll brings album 30, the 21st newest.
        assertEquals(30,lastId(fragment));
        TestServer.scrollToEnd(fragment.listView);
        server.settle();
        // 42 = 41 plus album 30: the third scroll adds no row, and the footer hides again.
        assertEquals(42,fragment.adapter.getCount());
        assertEquals(View.GONE,fragment.footerView.getVisibility());
    }
}
