package com.sollalix.zhuishushenqi.ui.audioreader;

import android.support.v4.view.ViewPager;

public class AudioReaderBookPlayActivity$MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private AudioReaderBookPlayActivity activity;

  public AudioReaderBookPlayActivity$MyOnPageChangeListener(AudioReaderBookPlayActivity paramAudioReaderBookPlayActivity)
  {
    this.activity = paramAudioReaderBookPlayActivity;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    switch (paramInt)
    {
    // Visibility 8 hides the clear button on the first page, and 0 shows it on the history page,
    // which is reloaded every time it is selected.
    case 0:
      this.activity.clearHistoryView.setVisibility(8);
      this.activity.titleView.setText("有声小说");
      break;
    case 1:
      this.activity.clearHistoryView.setVisibility(0);
      this.activity.titleView.setText("播放历史");
      ((AudioReaderHistroyListFragment)this.activity.fragments.get(1)).setupList();
      break;
    default:
      break;
    }
    // The modulo keeps the index within the two indicators.
    AudioReaderBookPlayActivity.selectIndicator(this.activity, paramInt % 2);
  }
}
