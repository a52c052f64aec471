/*
 * A LinearLayout that inflates a layout holding one TextView, bound as label, and shows follow,
 * purchase or collect states by changing that label's text, size and selected flag. Each
 * constructor inflates into this view and binds label, so the setters work only after
 * construction.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welberia.wedding.R;

public class AttentionView extends LinearLayout {

  public TextView label;

  public AttentionView(Context context) {
    super(context);
    initView(context);
  }

  public AttentionView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_attention, this, true);
    label = (TextView) findViewById(R.id.tv);
  }

  /**
   * Mutual status uses text size 11, while followed and unfollowed use 13, so switching from
   * mutual to either of them restores the size; the bought, collect and text setters leave the
   * size unchanged.
   */
  public void setMutualStatus() {
    label.setTextSize(11);
    label.setSelected(true);
    label.setText(label.getResources().getString(R.string.attention_mutual));
  }

  public void setFollowedStatus() {
    label.setTextSize(13);
    label.setSelected(true);
    label.setText(label.getResources().getString(R.string.attention_n));
  }

  public void setUnfollowedStatus() {
    label.setTextSize(13);
    label.setSelected(false);
    label.setText(label.getResources().getString(R.string.attention));
  }

  /**
   * setActive and setInactive change only the selected flag and keep the current text.
   */
  public void setActive() {
    label.setSelected(true);
  }

  public void setInactive() {
    label.setSelected(false);
  }

  public void setBoughtStatus() {
    label.setSelected(false);
    label.setText("买过");
  }

  public void setCollectedStatus() {
    label.setSelected(true);
    label.setText("已收藏");
  }

  public void setCollectStatus() {
    label.setSelected(false);
    label.setText("收藏");
  }

  public void setText(String text) {
    label.setText(text);
  }

  public void alreadyBought() {
    label.setSelected(true);
    label.setText("已买过");
  }
}
