/*
 * Tests the audio book player screen, a two-page ViewPager whose page 0 is the play fragment and
 * page 1 the play history. album registers an album and its tracks on the TestServer. open starts
 * the activity with an album id, a tag, a cover url and a shelf flag, then settles the loads.
 * AudioHelper and AudioTimeUtil hold static player and timer state that outlives a test, so setUp
 * resets both and tearDown destroys the activity and stops the player. Time-driven behaviour is
 * advanced by idling the main looper.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.TestServer;
import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;
import com.sollalix.zhuishushenqi.db.AudioRecord;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;
import com.sollalix.zhuishushenqitest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioReaderBookPlayActivityTest{

    private TestServer server;
    /**
     * Kept so tearDown can destroy the activity and tests can drive lifecycle steps or rebuild the
     * screen.
     */
    private ActivityController<AudioReaderBookPlayActivity> controller;
    private AudioReaderBookPlayActivity activity;
    private AudioReaderBookPlayFragment play;

    @Before
    public void setUp() throws Exception{
        server = new TestServer();
        // Reset here because this static state is shared by every test in the run.
        AudioHelper.getInstance().currentBookId = "";
        AudioTimeUtil.timerMode = 0;
        // Album 7 with three tracks is the default. A test may register a different answer before
        // it calls open.
        album("7","三体",3);
    }

    @After
    public void tearDown(){
        controller.destroy();
        AudioHelper.stop();
        server.stop();
    }

    // An album of the default source whose tracks are 20 minutes each
    private void album(String id,String title,int count){
        // The id goes into the JSON unquoted, as a number. For album("8","空",0) the tracks answer
        // is just "[]".
        server.answers.put("/ximalaya/albums/" + id,"{\"id\":" + id + ",\"albumTitle\":\"" + title
                + "\",\"albumIntro\":\"简介\",\"includeTrackCount\":" + count + "}");
        StringBuilder tracks = new StringBuilder("[");
        for(int i = 1;i <= count;i++){
            // Each track is titled by its index and lasts 1200 s, so the total time later reads
            // 20:00.
            tracks.append(i > 1 ? "," : "").append("{\"trackTitle\":\"第").append(i).append("集\",\"duration\":1200}");
        }
        server.answers.put("/ximalaya/albums/" + id + "/tracks",tracks + "]");
    }

    private void open(String id,String tag){
        controller = Robolectric.buildActivity(AudioReaderBookPlayActivity.class,new Intent()
                .putExtra("album_id",id).putExtra("album_tag",tag).putExtra("url_middle",server.url("/cover.png"))
                .putExtra("shelf_flag",0)).setup();
        activity = controller.get();
        server.settle();
        // Page 0 of the pager is the play fragment, which the control helpers below act on.
        play = (AudioReaderBookPlayFragment)activity.fragments.get(0);
    }

    private ViewPager pager(){
        return (ViewPager)activity.findViewById(R.id.vp_audio_reader_view_page);
    }

    private String text(View root,int id){
        return ((TextView)root.findViewById(id)).getText().toString();
    }

    /**
     * Settles after the click so that any request the click starts has finished before the test
     * checks the result.
     */
    private void tap(int id){
        play.getView().findViewById(id).performClick();
        server.settle();
    }

    private static boolean checked(Dialog sheet,int id){
        return ((CheckBox)sheet.findViewById(id)).isChecked();
    }

    /**
     * Writes a record straight into the history store with source 1, a fixed last-played time, and
     * an update time that orders the list.
     */
    private static void history(String id,String name,int track,String chapter,long time){
        AudioReaderHistoryRecord record = new AudioReaderHistoryRecord();
        record.setBookId(id);
        record.setBookName(name);
        record.setFromSource(1);
        record.setTrack(track);
        record.setChapterName(chapter);
        record.setLastTime("1:00");
        record.setUpdataTime(time);
        AudioReaderHistoryRecord.addReaderHistory(record);
    }

    /**
     * Moves the main looper's clock forward so posted timers and progress updates run.
     */
    private static void idle(int seconds){
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void opensWithTwoPagesAndTheCover(){
        // A real 2x2 PNG is served as the cover, so the background image receives a drawable.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2,2,Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,100,png);
        server.files.put("/cover.png",png.toByteArray());
        open("7","");
        assertEquals(2,activity.fragments.size());
        assertEquals(2,activity.indicators.length);
        assertNotNull(activity.backgroundImage.getDrawable());
        // Page 1 shows the history title and the clear-history button, and returning to page 0
        // hides the button again.
        pager().setCurrentItem(1);
        assertEquals("播放历史",activity.titleView.getText().toString());
        assertEquals(View.VISIBLE,activity.clearHistoryView.getVisibility());
        pager().setCurrentItem(0);
        assertEquals(View.GONE,activity.clearHistoryView.getVisibility());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Built with no extras, the screen still creates both pages and both indicators.
        controller = Robolectric.buildActivity(AudioReaderBookPlayActivity.class).setup();
        assertEquals(2,controller.get().indicators.length);
    }

    @Test
    public void albumLoadsItsTracksInPagesAndIsRemembered(){
        // Replaces the default with 150 tracks. All 150 end up in the adapter, playback starts at
        // index 0, and the album is saved into history under id 7.
        album("7","三体",150);
        open("7","");
        assertEquals("三体",play.titleView.getText().toString());
        // The intro is shown between dash marks.
        assertEquals("— 简介 —",text(play.getView(),R.id.tv_audio_play_des));
        assertTrue(server.requests.contains("/ximalaya/albums/7/tracks"));
        assertEquals(150,play.trackAdapter.getCount());
        assertEquals(0,AudioHelper.getInstance().getTrackIndex());
        assertEquals("三体",AudioReaderHistoryRecord.findHistory("7").getBookName());
    }

    @Test
    public void kuwoBookShowsItsTextAndQueuesItsTracks(){
        // This tag makes the screen load from a book endpoint keyed by BookId. Its name and
        // summary become the title and description, with the paragraph tags removed, while album
        // 9's two registered tracks fill the track list.
        server.answers.put("/kuwo/book?BookId=9","{\"id\":9,\"name\":\"鬼吹灯\",\"summary\":\"<p>盗墓</p>\",\"count\":2}");
        album("9","",2);
        open("9","AUDIOBOOK_TAG_KUWO");
        assertEquals("鬼吹灯",play.titleView.getText().toString());
        assertEquals("— 盗墓 —",text(play.getView(),R.id.tv_audio_play_des));
        assertEquals(2,play.trackAdapter.getCount());
        assertEquals("第1集",AudioHelper.getInstance().getTrack().getTrackTitle());
    }

    @Test
    public void controlsDriveThePlayerAndTheViewsFollow(){
        // A history record at track 1 makes the player resume at index 1 instead of 0.
        history("7","三体",1,"第2集",1);
        open("7","");
        assertEquals(1,AudioHelper.getInstance().getTrackIndex());
        tap(R.id.img_audio_book_playpause);
        assertTrue(AudioHelper.isPlaying());
        View button = play.getView().findViewById(R.id.img_audio_book_playpause);
        assertEquals(R.drawable.autobook_pause,shadowOf(((ImageView)button).getDrawable()).getCreatedFromResId());
        assertNotNull(play.coverImage.getAnimation());
        // Half of the 1200 s track is 600 s, which reads 10:00. One second of playback after the
        // seek makes 10:01.
        play.progressSeekBar.setProgress(50);
        play.onStopTrackingTouch(play.progressSeekBar);
        idle(1);
        assertEquals("10:01",play.playTimeView.getText().toString());
        assertEquals("20:00",play.totalTimeView.getText().toString());
        // Next moves to index 2, and previous returns to 1.
        tap(R.id.img_audio_book_playnext);
        assertEquals(2,AudioHelper.getInstance().getTrackIndex());
        tap(R.id.img_btn_audio_book_playpre);
        assertEquals(1,AudioHelper.getInstance().getTrackIndex());
        // Pausing brings back the play icon and stops the cover animation.
        tap(R.id.img_audio_book_playpause);
        assertFalse(AudioHelper.isPlaying());
        assertEquals(R.drawable.autobook_play,shadowOf(((ImageView)button).getDrawable()).getCreatedFromResId());
        assertNull(play.coverImage.getAnimation());
    }

    @Test
    public void trackSheetPlaysTheTappedTrack(){
        open("7","");
        // The track sheet shows a count of 3 and marks the current track with a play sign. Tapping
        // position 2 plays the third track.
        tap(R.id.ll_audio_book_listing);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("共3集",text(sheet.getWindow().getDecorView(),R.id.tv_book_chapter_num));
        ListView list = (ListView)sheet.findViewById(R.id.lv_audio_book_listview);
        assertEquals("▶ 第1集",text(list.getAdapter().getView(0,null,list),android.R.id.text1));
        list.performItemClick(null,2,2);
        assertEquals(2,AudioHelper.getInstance().getTrackIndex());
        assertTrue(AudioHelper.isPlaying());
        controller.destroy();
        // A zero-track album leaves the list empty, so the listing tap shows a toast instead of a
        // sheet.
        album("8","空",0);
        open("8","");
        tap(R.id.ll_audio_book_listing);
        assertEquals("章节列表无数据",ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToShelfStoresTheBookOnce(){
        open("7","");
        tap(R.id.ll_audio_book_bookshelf);
        assertNotNull(AudioRecord.find("7"));
        // The second tap finds book 7 already stored and shows a toast instead of storing it
        // again.
        tap(R.id.ll_audio_book_bookshelf);
        assertEquals("书架已存在",ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimerStopsAtTrackEndOrAfterMinutes(){
        open("7","");
        tap(R.id.ll_audio_book_timer);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The ten-minute option and the end-of-track option exclude each other: checking one
        // clears the other. A second tap unchecks end-of-track, and the third tap leaves it
        // selected for the rest of the test.
        sheet.findViewById(R.id.rl_audio_time_10).performClick();
        assertTrue(checked(sheet,R.id.cb_audio_book_time_10));
        sheet.findViewById(R.id.rl_audio_book_time).performClick();
        assertTrue(checked(sheet,R.id.cb_audio_book_time));
        assertFalse(checked(sheet,R.id.cb_audio_book_time_10));
        sheet.findViewById(R.id.rl_audio_book_time).performClick();
        assertFalse(checked(sheet,R.id.cb_audio_book_time));
        sheet.findViewById(R.id.rl_audio_book_time).performClick();
        sheet.dismiss();
        tap(R.id.img_audio_book_playpause);
        // Seeking to the very end of track 0 in end-of-track mode stops playback there instead of
        // moving on to track 1.
        AudioHelper.getInstance().seekTo(0.999F);
        idle(2);
        assertFalse(AudioHelper.isPlaying());
        assertEquals(0,AudioHelper.getInstance().getTrackIndex());
        tap(R.id.ll_audio_book_timer);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_audio_time_10).performClick();
        sheet.dismiss();
        // Track 0 has already ended, so playing again starts at track 1 with the ten-minute timer
        // running.
        tap(R.id.img_audio_book_playpause);
        assertEquals(1,AudioHelper.getInstance().getTrackIndex());
        // Starting the cover's spin moves Robolectric's clock on by its 10 s turn
        idle(585);
        assertTrue(AudioHelper.isPlaying());
        // The 10 s spin plus 585 s is 595 s, still under the 600 s of ten minutes. Ten more
        // seconds pass 600 s and playback stops.
        idle(10);
        assertFalse(AudioHelper.isPlaying());
    }

    @Test
    public void historyListsPlayedBooksNewestFirstAndSwitchesTheBook(){
        album("5","球状闪电",3);
        // Only two rows appear, and book 5 is first. Book 6, although its update time is the
        // newest, has a null chapter and is not listed.
        history("4","旧书",0,"第1集",1000);
        history("5","球状闪电",2,"第3集",2000);
        history("6","无章节",0,null,3000);
        open("7","");
        // Home, then back, twice
        controller.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        pager().setCurrentItem(1);
        ListView list = (ListView)activity.findViewById(R.id.audio_book_history_listview);
        // After two stop-and-restart cycles the list still holds two rows, so returning to the
        // screen does not add entries twice.
        assertEquals(2,list.getAdapter().getCount());
        AudioReaderHistoryRecord first = (AudioReaderHistoryRecord)list.getAdapter().getItem(0);
        assertEquals("球状闪电",first.getBookName());
        // The cover url saved into the record is picked up when the pages are flipped away and
        // back. Tapping the row then switches the player to album 5 at its stored track 2 and
        // fetches that cover.
        first.setImgUrl(server.url("/c5.png"));
        AudioReaderHistoryRecord.addReaderHistory(first);
        pager().setCurrentItem(0);
        pager().setCurrentItem(1);
        list.performItemClick(null,0,0);
        server.settle();
        assertEquals("球状闪电",play.titleView.getText().toString());
        assertEquals(2,AudioHelper.getInstance().getTrackIndex());
        assertEquals(server.url("/c5.png"),activity.middleUrl);
        assertTrue(server.requests.contains("/c5.png"));
        // Clearing the history empties the list right away.
        activity.clearHistoryView.performClick();
        assertEquals(0,list.getAdapter().getCount());
    }
}
