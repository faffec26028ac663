/*
 * Hosts a two-page ViewPager, first for audio novels and then for playback history, under a
 * cover-image background with a title, a clear-history button and two dot indicators. onCreate
 * reads the album extras from the intent, stops AudioHelper playback when another album is
 * playing, builds the pager and indicators, and registers on the EventBus. onDestroy unregisters
 * it. Page changes update the title, the clear button and the highlighted dot. History events swap
 * the cover URL and reload the image. The clear action and history-page selection both expect
 * fragments index 1 to hold the history list fragment.
 */
package com.sollalix.zhuishushenqi.ui.audioreader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.db.AudioReaderHistoryRecord;
import com.sollalix.zhuishushenqi.event.AudioHistoryEvent;
import com.sollalix.zhuishushenqi.event.EventBus;
import com.sollalix.zhuishushenqi.util.AccountManager;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqitest.R;

import java.util.ArrayList;
import java.util.List;

public class AudioReaderBookPlayActivity extends FragmentActivity
  implements View.OnClickListener
{
  public String albumId;
  public String albumTag;
  public int shelfFlag;
  private ViewPager viewPager;
  TextView titleView;
  private LinearLayout backButton;
  ImageView backgroundImage;
  ImageView[] indicators;
  private ViewGroup indicatorGroup;
  TextView clearHistoryView;
  public String middleUrl;
  List<Fragment> fragments = new ArrayList();

  // Highlights the page indicator at the given position
  static void selectIndicator(AudioReaderBookPlayActivity activity, int position)
  {
    // Walks every indicator so exactly one shows the selected drawable and the rest show the
    // unselected one.
    for (int i = 0; i < activity.indicators.length; i++)
      if (i == position)
        activity.indicators[i].setBackgroundResource(R.drawable.icon_qh_l);
      else
        activity.indicators[i].setBackgroundResource(R.drawable.icon_qh_d);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The catch is empty, so any failure here silently stops the rest of the setup.
    try
    {
      setContentView(R.layout.activity_audio_reader_book_play);
      AudioHelper.getInstance().init();
      EventBus.getInstance().register(this);
      Intent intent = getIntent();
      this.albumId = intent.getStringExtra("album_id");
      this.albumTag = intent.getStringExtra("album_tag");
      this.middleUrl = intent.getStringExtra("url_middle");
      this.shelfFlag = getIntent().getIntExtra("shelf_flag", 0);
      // Playback of a different album is stopped unless shelf_flag is 1, in which case the current
      // audio keeps playing.
      if ((this.shelfFlag != 1) && (!AudioHelper.getInstance().currentBookId.equals(this.albumId)))
      {
        AudioHelper.getInstance();
        if (AudioHelper.isPlaying())
        {
          AudioHelper.getInstance();
          AudioHelper.stop();
        }
      }
      this.backButton = ((LinearLayout)findViewById(R.id.img_back));
      this.titleView = ((TextView)findViewById(R.id.tv_audio_title));
      this.viewPager = ((ViewPager)findViewById(R.id.vp_audio_reader_view_page));
      findViewById(R.id.ll_audio_background);
      this.backgroundImage = ((ImageView)findViewById(R.id.icon_bg));
      this.clearHistoryView = ((TextView)findViewById(R.id.tv_audio_history_clear));
      this.indicatorGroup = ((ViewGroup)findViewById(R.id.viewGroup));
      AudioReaderPagerAdapter pagerAdapter = new AudioReaderPagerAdapter(this, getSupportFragmentManager());
      this.viewPager.setAdapter(pagerAdapter);
      this.viewPager.setCurrentItem(0);
      loadCover();
      this.backButton.setOnClickListener(this);
      this.clearHistoryView.setOnClickListener(this);
      this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
      // Both dots get the same size, computed from 46.0F by the same call. Only the first gets a
      // right margin of 10, which separates the pair. The first dot starts selected to match page
      // 0.
      this.indicators = new ImageView[2];
      for (int i = 0; i < 2; i++)
      {
        ImageView indicator = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cn.kuwo.tingshu.opensdk.http.b.b(this, 46.0F), cn.kuwo.tingshu.opensdk.http.b.b(this, 46.0F));
        if (i == 0)
          layoutParams.setMargins(0, 0, 10, 0);
        indicator.setLayoutParams(layoutParams);
        this.indicators[i] = indicator;
        if (i == 0)
          this.indicators[0].setBackgroundResource(R.drawable.icon_qh_l);
        else
          this.indicators[1].setBackgroundResource(R.drawable.icon_qh_d);
        this.indicatorGroup.addView(indicator);
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Hands middleUrl to AccountManager.loadImage with a callback bound to this activity. Exceptions
   * are swallowed, so a bad or missing URL leaves the current background unchanged.
   */
  public final void loadCover()
  {
    try
    {
      AccountManager.loadImage(this.middleUrl, new CoverLoadCallback(this));
      return;
    }
    catch (Exception e)
    {
    }
  }

  @Subscribe
  public void onReaderHistoryEvent(AudioHistoryEvent event)
  {
    // A history event always resets shelfFlag to 0. The cover changes only when the event carries
    // a record.
    this.shelfFlag = 0;
    AudioReaderHistoryRecord record = event.getRecord();
    if (record != null)
    {
      this.middleUrl = record.getImgUrl();
      loadCover();
    }
  }

  @Override
  public void onClick(View v)
  {
    // Other views return at once. Back finishes the activity. The clear-history id falls out of
    // the switch to reach the statements below.
    switch (v.getId())
    {
    default:
      return;
    case R.id.img_back:
      finish();
      return;
    case R.id.tv_audio_history_clear:
    }
    // All stored history is deleted before the history fragment rebuilds its list, so the page
    // shows it empty.
    AudioReaderHistoryRecord.deleteAllHistory();
    ((AudioReaderHistroyListFragment)this.fragments.get(1)).setupList();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
    EventBus.getInstance().unregister(this);
  }

  static class MyOnPageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    private AudioReaderBookPlayActivity activity;

    public MyOnPageChangeListener(AudioReaderBookPlayActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
      switch (position)
      {
      // The clear button is hidden on the first page and shown on the history page, which is
      // reloaded every time it is selected.
      case 0:
        this.activity.clearHistoryView.setVisibility(View.GONE);
        this.activity.titleView.setText("有声小说");
        break;
      case 1:
        this.activity.clearHistoryView.setVisibility(View.VISIBLE);
        this.activity.titleView.setText("播放历史");
        ((AudioReaderHistroyListFragment)this.activity.fragments.get(1)).setupList();
        break;
      default:
        break;
      }
      // position % 2 keeps the index inside the two-element indicator array.
      AudioReaderBookPlayActivity.selectIndicator(this.activity, position % 2);
    }
  }
}
