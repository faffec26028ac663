/*
 * Drives the audiobook player screen. When the view is created it reads the album id, source tag
 * and cover URL from the hosting activity and registers a player status listener. It then looks up
 * any saved listening history and requests the album data from one of two providers, chosen by the
 * source tag, along with the cover image. The callback objects it creates are each given this
 * fragment, and it exposes package-visible methods such as showTracks, showProgress, showPaused
 * and requestTracks. Playback itself goes through the AudioHelper singleton, and the sleep-timer
 * choice lives in the static AudioTimeUtil.timerMode. Event bus registration spans onStart to
 * onStop; the status listener spans onCreateView to onDestroyView.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.sollalix.zhuishushenqi.adapter.AudioTrackAdapter;
import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;
import com.sollalix.zhuishushenqi.db.AudioRecord;
import com.sollalix.zhuishushenqi.event.AudioBookSelectEvent;
import com.sollalix.zhuishushenqi.event.AudioHistoryEvent;
import com.sollalix.zhuishushenqi.event.AudioPlayStateEvent;
import com.sollalix.zhuishushenqi.event.AudioRecordAddEvent;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.model.AlbumSerialized;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqi.util.audio.AudioTimeUtil;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.sollalix.zhuishushenqitest.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioReaderBookPlayFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    TextView titleView;
    private TextView descView;
    private ImageButton prevButton;
    private ImageButton nextButton;
    CircleImageView coverImage;
    private ImageView playPauseButton;
    TextView playTimeView;
    TextView totalTimeView;
    SeekBar progressSeekBar;
    private LinearLayout listingLayout;
    private LinearLayout bookshelfLayout;
    private LinearLayout timerLayout;
    AlbumSerialized album;
    ScrollLoadListView trackListView;
    AudioTrackAdapter trackAdapter;
    /**
     * Set when the timer sheet's per-track row is selected, cleared when that row is tapped again.
     */
    boolean trackTimerOn = false;
    /**
     * Set when one of the 10/20/30/40-minute rows is selected, cleared when the selected row is
     * tapped again.
     */
    boolean minuteTimerOn = false;
    List<Track> loadedTracks = new ArrayList<>();
    private int trackCount;
    private CheckBox timerTrackBox;
    private CheckBox timer10Box;
    private CheckBox timer20Box;
    private CheckBox timer30Box;
    private CheckBox timer40Box;
    private LinearLayout timerTrackLayout;
    /**
     * Holds 10, 20, 30 or 40 for the chosen minute timer and 0 after it is cleared.
     */
    int timerMinutes;
    private LinearLayout timer10Layout;
    private LinearLayout timer20Layout;
    private LinearLayout timer30Layout;
    private LinearLayout timer40Layout;
    private String bookId;
    private String sourceTag;
    private String imageUrl;
    /**
     * Track index read from saved history; showTracks passes it to AudioHelper.setTracks as the
     * start position when hasHistory is true.
     */
    private int historyTrack = 0;
    private boolean hasHistory = false;
    /**
     * Page number sent with each requestTracks call; it starts at 1.
     */
    int page = 1;
    /**
     * False only between onStartTrackingTouch and onStopTrackingTouch, while the user drags the
     * seek bar.
     */
    boolean notSeeking = true;
    boolean itemSelected = false;
    /**
     * When true, the play/pause button calls playNext instead of play, and the flag is then
     * cleared.
     */
    boolean wasPaused = false;
    private IXmPlayerStatusListener playerStatusListener = new BookPlayStatusListener(this);
    com.cocosw.bottomsheet.a sheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_reader_book_play, container, false);
        this.titleView = ((TextView) view.findViewById(R.id.tv_audio_play_title));
        this.descView = ((TextView) view.findViewById(R.id.tv_audio_play_des));
        this.prevButton = ((ImageButton) view.findViewById(R.id.img_btn_audio_book_playpre));
        this.nextButton = ((ImageButton) view.findViewById(R.id.img_audio_book_playnext));
        this.coverImage = ((CircleImageView) view.findViewById(R.id.img_audio_book_play_pause));
        this.playPauseButton = ((ImageView) view.findViewById(R.id.img_audio_book_playpause));
        this.playTimeView = ((TextView) view.findViewById(R.id.tv_audio_book_playtime));
        this.totalTimeView = ((TextView) view.findViewById(R.id.tv_audio_book_totaltime));
        this.progressSeekBar = ((SeekBar) view.findViewById(R.id.sb_audio_book_seekbar));
        this.listingLayout = ((LinearLayout) view.findViewById(R.id.ll_audio_book_listing));
        this.bookshelfLayout = ((LinearLayout) view.findViewById(R.id.ll_audio_book_bookshelf));
        this.timerLayout = ((LinearLayout) view.findViewById(R.id.ll_audio_book_timer));
        // The host must be an AudioReaderBookPlayActivity, otherwise these casts throw
        // ClassCastException.
        this.bookId = ((AudioReaderBookPlayActivity) getActivity()).albumId;
        this.sourceTag = ((AudioReaderBookPlayActivity) getActivity()).albumTag;
        this.imageUrl = ((AudioReaderBookPlayActivity) getActivity()).middleUrl;
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.progressSeekBar.setOnSeekBarChangeListener(this);
        this.listingLayout.setOnClickListener(this);
        this.bookshelfLayout.setOnClickListener(this);
        this.timerLayout.setOnClickListener(this);
        // Matches the initial icon to a player that may already be running, for example when
        // returning to a book in progress. showPaused also posts an AudioPlayStateEvent.
        if (AudioHelper.getInstance().isPlaying()) {
            showPaused(false);
        } else {
            showPaused(true);
        }
        // Paired with removePlayerStatusListener in onDestroyView, so the listener never outlives
        // the view.
        AudioHelper.getInstance().addPlayerStatusListener(this.playerStatusListener);
        // A found record makes showTracks start playback at its track and skips creating a new
        // history record in the already-loaded branch.
        AudioReaderHistoryRecord history = AudioReaderHistoryRecord.findHistory("" + this.bookId);
        if (history != null) {
            this.hasHistory = true;
            this.historyTrack = history.getTrack();
        }
        loadAlbum();
        loadCover();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration only while started means onReaderHistoryEvent is delivered only between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches this screen to the book in a history record. It pauses current playback and maps
     * fromSource 2 to the Kuwo tag, with every other value mapped to the other provider's tag. It
     * then reloads the album and cover, and the track list arrives later through showTracks.
     */
    @Subscribe
    public void onReaderHistoryEvent(AudioHistoryEvent event) {
        AudioReaderHistoryRecord record = event.getRecord();
        if (record != null) {
            if (AudioHelper.getInstance().isPlaying()) {
                AudioHelper.getInstance().pause();
            }
            this.bookId = record.getBookId();
            if (record.getFromSource() == 2) {
                this.sourceTag = "AUDIOBOOK_TAG_KUWO";
            } else {
                this.sourceTag = "audiobook_info_source";
            }
            this.imageUrl = record.getImgUrl();
            this.historyTrack = record.getTrack();
            this.hasHistory = true;
            loadAlbum();
            loadCover();
        }
    }

    /**
     * Creates a history record only when none exists for bookId, storing source 2 for the Kuwo tag
     * and 1 otherwise, which mirrors the mapping in onReaderHistoryEvent. album must already be
     * loaded on that path. A select event is posted in both cases, and AudioHelper.currentBookId
     * is set so that a later showTracks treats this book as the one already loaded.
     */
    private void recordHistory() {
        AudioBookSelectEvent selectEvent = new AudioBookSelectEvent();
        AudioReaderHistoryRecord his = AudioReaderHistoryRecord.findHistory(this.bookId);
        if (his == null) {
            AudioReaderHistoryRecord record = new AudioReaderHistoryRecord();
            record.setBookId("" + this.bookId);
            record.setBookName(this.album.getTitle());
            if ("AUDIOBOOK_TAG_KUWO".equals(this.sourceTag)) {
                record.setFromSource(2);
            } else {
                record.setFromSource(1);
            }
            record.setImgUrl(this.imageUrl);
            record.setUpdataTime(new Date().getTime());
            AudioReaderHistoryRecord.addReaderHistory(record);
            selectEvent.setBookName(this.album.getTitle());
        } else {
            selectEvent.setBookName(his.getBookName());
        }
        selectEvent.setSource(this.sourceTag);
        selectEvent.setImageUrl(this.imageUrl);
        selectEvent.setBookId(this.bookId);
        AudioHelper.getInstance().currentBookId = this.bookId;
        EventBus.getDefault().post(selectEvent);
    }

    /**
     * true shows the play icon and stops the cover's rotation; false shows the pause icon and
     * starts it. The posted event carries the inverse flag, so other screens learn the playing
     * state.
     */
    final void showPaused(boolean paused) {
        if (paused) {
            this.playPauseButton.setImageResource(R.drawable.autobook_play);
            this.coverImage.clearAnimation();
        } else {
            this.playPauseButton.setImageResource(R.drawable.autobook_pause);
            this.coverImage.startAnimation(AudioTimeUtil.getRotateAnimation());
        }
        AudioPlayStateEvent event = new AudioPlayStateEvent();
        event.setPlaying(!paused);
        EventBus.getDefault().post(event);
    }

    private void loadCover() {
        AccountManager.loadImage(this.imageUrl, new CoverImageCallback(this));
    }

    /**
     * Chooses the provider by sourceTag. The Kuwo tag sends the id under "BookId" to the Kuwo SDK
     * with KuwoBookCallback. Anything else sends it under "ids" to CommonRequest.getBatch with
     * AlbumBatchCallback. Both paths first log an analytics event labelled with the provider.
     */
    private void loadAlbum() {
        if ("AUDIOBOOK_TAG_KUWO".equals(this.sourceTag)) {
            MobclickAgent.onEvent(getActivity(), "audiobook_info_source", "酷我听书");
            Map<String, String> map = new HashMap<>();
            map.put("BookId", "" + this.bookId);
            cn.kuwo.tingshu.opensdk.http.f.c(map, new KuwoBookCallback(this));
        } else {
            MobclickAgent.onEvent(getActivity(), "audiobook_info_source", "喜马拉雅");
            Map<String, String> map = new HashMap<>();
            map.put("ids", "" + this.bookId);
            AudioHelper.getInstance();
            CommonRequest.getBatch(map, new AlbumBatchCallback(this));
        }
    }

    /**
     * Toggles only previous, next and play/pause; the seek bar and menu rows stay active.
     */
    public final void setControlsEnabled(boolean enabled) {
        this.prevButton.setEnabled(enabled);
        this.nextButton.setEnabled(enabled);
        this.playPauseButton.setEnabled(enabled);
    }

    /**
     * Rebuilds the list adapter from a loaded track list, and may hand the tracks to the player.
     * Exceptions anywhere inside are caught and discarded.
     */
    void showTracks(List<Track> tracks) {
        try {
            setControlsEnabled(true);
            if (getActivity() != null) {
                // If the activity's shelfFlag is 1, or the player already holds this book, the
                // player's queue is left untouched so playback is not restarted. Only the adapter
                // is rebuilt, and history is recorded if none existed.
                if (((AudioReaderBookPlayActivity) getActivity()).shelfFlag == 1 || AudioHelper.getInstance().currentBookId.equals(this.bookId)) {
                    if (tracks != null && tracks.size() > 0) {
                        this.trackCount = tracks.size();
                        this.trackAdapter = new AudioTrackAdapter(getActivity(), tracks);
                        if (!this.hasHistory) {
                            recordHistory();
                        }
                    } else {
                        AccountManager.showToast(getActivity(), "还没有开播...");
                    }
                } else if (tracks != null && tracks.size() > 0) {
                    if (this.hasHistory) {
                        AudioHelper.getInstance().setTracks(tracks, this.historyTrack);
                    } else {
                        AudioHelper.getInstance().setTracks(tracks, 0);
                    }
                    this.trackCount = tracks.size();
                    this.trackAdapter = new AudioTrackAdapter(getActivity(), tracks);
                    recordHistory();
                } else {
                    AccountManager.showToast(getActivity(), "还没有开播...");
                }
                // Falls back to an empty description when the player has none, which still renders
                // as the dashed frame.
                setDescription(AudioHelper.getInstance().currentDescription != null ? AudioHelper.getInstance().currentDescription : "");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_audio_book_playpre:
                AudioHelper.getInstance().playPrevious();
                break;
            case R.id.img_audio_book_playnext:
                AudioHelper.getInstance().playNext();
                break;
            case R.id.img_audio_book_playpause:
                // Pauses if playing. Otherwise it advances to the next track when wasPaused is
                // set, clearing the flag, or resumes with play.
                if (AudioHelper.getInstance().isPlaying()) {
                    AudioHelper.getInstance().pause();
                } else if (this.wasPaused) {
                    AudioHelper.getInstance().playNext();
                    this.wasPaused = false;
                } else {
                    AudioHelper.getInstance().play();
                }
                break;
            case R.id.ll_audio_book_listing:
                try {
                    // The track sheet opens only after showTracks has built an adapter with a
                    // nonzero count; before that a toast is shown instead.
                    if (this.trackCount != 0 && this.trackAdapter != null) {
                        View menuView = View.inflate(getActivity(), R.layout.audio_player_menu_page, null);
                        this.trackListView = ((ScrollLoadListView) menuView.findViewById(R.id.lv_audio_book_listview));
                        ((TextView) menuView.findViewById(R.id.tv_book_chapter_num)).setText("共" + this.trackCount + "集");
                        // Highlights the playing row, then scrolls so that row sits two rows below
                        // the top, via getListStartPosition.
                        this.trackAdapter.setPlayingPosition(AudioHelper.getInstance().getTrackIndex());
                        this.trackListView.setAdapter(this.trackAdapter);
                        this.trackListView.setSelection(getListStartPosition());
                        this.trackListView.setOnItemClickListener(this);
                        this.sheetDialog = new com.cocosw.bottomsheet.g(getActivity()).a(menuView).b();
                        this.sheetDialog.show();
                    } else {
                        AccountManager.showToast(getActivity(), "章节列表无数据");
                    }
                } catch (Exception e1) {
                }
                break;
            case R.id.ll_audio_book_bookshelf:
                try {
                    // Adds the album to the bookshelf only if no AudioRecord exists for its id.
                    // The record is not saved here but posted as an AudioRecordAddEvent with type
                    // 1. Any exception, such as album still being null before loading finishes,
                    // shows the failure toast.
                    if (AudioRecord.find("" + this.album.getId()) == null) {
                        AudioRecord record = new AudioRecord();
                        record.setName(this.album.getTitle());
                        record.setDesc(this.album.getLastTrackTitle());
                        record.setImgUrl(this.album.getUrl());
                        // Stores the player's current track index, so the shelf entry resumes
                        // where the listener is.
                        record.setTrack(AudioHelper.getInstance().getTrackIndex());
                        if ("AUDIOBOOK_TAG_KUWO".equals(this.album.getTag())) {
                            record.setKuwo(true);
                        } else {
                            record.setKuwo(false);
                        }
                        record.setBookId(String.valueOf(this.album.getId()));
                        record.setLastUpdate(this.album.getUpdateAt());
                        record.setUpdateReaded(false);
                        record.setLastRead(new Date().getTime());
                        AudioRecordAddEvent addEvent = new AudioRecordAddEvent();
                        addEvent.setType(1);
                        addEvent.setRecord(record);
                        EventBus.getDefault().post(addEvent);
                    } else {
                        AccountManager.showToast(getActivity(), "书架已存在");
                    }
                } catch (Exception e2) {
                    AccountManager.showToast(getActivity(), "加入书架失败");
                }
                break;
            case R.id.ll_audio_book_timer:
                try {
                    // The timer views are looked up again each time the sheet opens, so the
                    // checkbox fields always refer to the latest sheet. refreshTimerChecks then
                    // restores the earlier choice from AudioTimeUtil.timerMode.
                    View timerView = View.inflate(getActivity(), R.layout.audio_book_play_timer_menu_new, null);
                    this.timerTrackLayout = ((LinearLayout) timerView.findViewById(R.id.rl_audio_book_time));
                    this.timer10Layout = ((LinearLayout) timerView.findViewById(R.id.rl_audio_time_10));
                    this.timer20Layout = ((LinearLayout) timerView.findViewById(R.id.rl_audio_time_20));
                    this.timer30Layout = ((LinearLayout) timerView.findViewById(R.id.rl_audio_time_30));
                    this.timer40Layout = ((LinearLayout) timerView.findViewById(R.id.rl_audio_time_40));
                    this.timerTrackBox = ((CheckBox) timerView.findViewById(R.id.cb_audio_book_time));
                    this.timer10Box = ((CheckBox) timerView.findViewById(R.id.cb_audio_book_time_10));
                    this.timer20Box = ((CheckBox) timerView.findViewById(R.id.cb_audio_book_time_20));
                    this.timer30Box = ((CheckBox) timerView.findViewById(R.id.cb_audio_book_time_30));
                    this.timer40Box = ((CheckBox) timerView.findViewById(R.id.cb_audio_book_time_40));
                    this.timerTrackLayout.setOnClickListener(this);
                    this.timer10Layout.setOnClickListener(this);
                    this.timer20Layout.setOnClickListener(this);
                    this.timer30Layout.setOnClickListener(this);
                    this.timer40Layout.setOnClickListener(this);
                    refreshTimerChecks();
                    com.cocosw.bottomsheet.a timerSheet = new com.cocosw.bottomsheet.g(getActivity()).a(timerView).b();
                    timerSheet.show();
                    timerSheet.setOnDismissListener(new TimerSheetDismissListener(this));
                } catch (Exception e3) {
                }
                break;
            case R.id.rl_audio_book_time:
                // Timer rows toggle based on the checkbox state before the tap. An unchecked row
                // selects its mode (1 for this row, 2 to 5 for 10 to 40 minutes), and a checked
                // row resets the mode to 0. For example, with 20 checked, tapping 30 sets mode 4
                // and 30 minutes, and refreshTimerChecks then unchecks 20.
                if (!this.timerTrackBox.isChecked()) {
                    AudioTimeUtil.timerMode = 1;
                    this.trackTimerOn = true;
                } else {
                    AudioTimeUtil.timerMode = 0;
                    this.trackTimerOn = false;
                }
                refreshTimerChecks();
                break;
            case R.id.rl_audio_time_10:
                if (!this.timer10Box.isChecked()) {
                    AudioTimeUtil.timerMode = 2;
                    this.timerMinutes = 10;
                    this.minuteTimerOn = true;
                } else {
                    AudioTimeUtil.timerMode = 0;
                    this.timerMinutes = 0;
                    this.minuteTimerOn = false;
                }
                refreshTimerChecks();
                break;
            case R.id.rl_audio_time_20:
                if (!this.timer20Box.isChecked()) {
                    AudioTimeUtil.timerMode = 3;
                    this.timerMinutes = 20;
                    this.minuteTimerOn = true;
                } else {
                    AudioTimeUtil.timerMode = 0;
                    this.timerMinutes = 0;
                    this.minuteTimerOn = false;
                }
                refreshTimerChecks();
                break;
            case R.id.rl_audio_time_30:
                if (!this.timer30Box.isChecked()) {
                    AudioTimeUtil.timerMode = 4;
                    this.timerMinutes = 30;
                    this.minuteTimerOn = true;
                } else {
                    AudioTimeUtil.timerMode = 0;
                    this.timerMinutes = 0;
                    this.minuteTimerOn = false;
                }
                refreshTimerChecks();
                break;
            case R.id.rl_audio_time_40:
                if (!this.timer40Box.isChecked()) {
                    AudioTimeUtil.timerMode = 5;
                    this.timerMinutes = 40;
                    this.minuteTimerOn = true;
                } else {
                    AudioTimeUtil.timerMode = 0;
                    this.timerMinutes = 0;
                    this.minuteTimerOn = false;
                }
                refreshTimerChecks();
                break;
            default:
                break;
        }
    }

    // List position to scroll to: two rows above the current track.
    static int getListStartPosition() {
        int position = AudioHelper.getInstance().getTrackIndex();
        // Example: index 5 gives 3, while index 2 gives 0 because 0 > 0 is false, and 1 or 0 also
        // give 0.
        if (position - 2 > 0) {
            position -= 2;
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Checks exactly one box for modes 1 to 5 and clears all five for any other value, so only one
     * timer choice ever appears selected.
     */
    private void refreshTimerChecks() {
        switch (AudioTimeUtil.timerMode) {
            case 1:
                this.timerTrackBox.setChecked(true);
                this.timer10Box.setChecked(false);
                this.timer20Box.setChecked(false);
                this.timer30Box.setChecked(false);
                this.timer40Box.setChecked(false);
                return;
            case 2:
                this.timerTrackBox.setChecked(false);
                this.timer10Box.setChecked(true);
                this.timer20Box.setChecked(false);
                this.timer30Box.setChecked(false);
                this.timer40Box.setChecked(false);
                return;
            case 3:
                this.timerTrackBox.setChecked(false);
                this.timer10Box.setChecked(false);
                this.timer20Box.setChecked(true);
                this.timer30Box.setChecked(false);
                this.timer40Box.setChecked(false);
                return;
            case 4:
                this.timerTrackBox.setChecked(false);
                this.timer10Box.setChecked(false);
                this.timer20Box.setChecked(false);
                this.timer30Box.setChecked(true);
                this.timer40Box.setChecked(false);
                return;
            case 5:
                this.timerTrackBox.setChecked(false);
                this.timer10Box.setChecked(false);
                this.timer20Box.setChecked(false);
                this.timer30Box.setChecked(false);
                this.timer40Box.setChecked(true);
                return;
            default:
                this.timerTrackBox.setChecked(false);
                this.timer10Box.setChecked(false);
                this.timer20Box.setChecked(false);
                this.timer30Box.setChecked(false);
                this.timer40Box.setChecked(false);
                return;
        }
    }

    /**
     * A null text leaves the previous description in place; otherwise the text is framed by
     * dashes.
     */
    private void setDescription(String text) {
        if (text != null) {
            this.descView.setText("— " + text + " —");
        }
    }

    /**
     * Updates only the two time labels via AudioTimeUtil.formatTime; the seek bar position is not
     * changed here.
     */
    void showProgress(int position, int duration) {
        this.totalTimeView.setText(AudioTimeUtil.formatTime(duration));
        this.playTimeView.setText(AudioTimeUtil.formatTime(position));
    }

    // Requests one page of the album's tracks, at most 100 per page.
    void requestTracks(int albumId, boolean ascending, int count) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", "" + albumId);
        if (ascending) {
            map.put("sort", "asc");
        } else {
            map.put("sort", "desc");
        }
        map.put("page", "" + this.page);
        // Caps the page size: a count of 250 sends "count" as 100. The uncapped count, album id
        // and sort order still go to TrackListCallback.
        if (count <= 100) {
            map.put("count", "" + count);
        } else {
            map.put("count", "100");
        }
        AudioHelper.getInstance();
        CommonRequest.getTracks(map, new TrackListCallback(this, count, albumId, ascending));
    }

    void showKuwoDescription(cn.kuwo.tingshu.opensdk.entity.a book) {
        setDescription(AudioTimeUtil.getKuwoDescription(book));
    }

    void showAlbumTitle(AlbumSerialized serialized) {
        this.titleView.setText(serialized.getTitle());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the drag so that other code reading notSeeking can avoid moving the bar under the
        // user's finger.
        this.notSeeking = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.notSeeking = true;
        // Seeks by fraction of the bar, so progress 250 with max 1000 seeks to 0.25 of the track.
        AudioHelper.getInstance().seekTo(((float) seekBar.getProgress()) / ((float) seekBar.getMax()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AudioHelper.getInstance().playTrack(position);
        this.itemSelected = true;
    }

    @Override
    public void onDestroyView() {
        // Removal must happen before the view goes away, or the player would keep notifying a
        // fragment whose views are gone.
        AudioHelper.getInstance().removePlayerStatusListener(this.playerStatusListener);
        super.onDestroyView();
    }
}
