/*
 * A FrameLayout that inflates a horizontal icon-and-text item into itself and binds actionIcon and
 * actionText through ButterKnife, then exposes setters for the icon resource and the text. Only
 * the attribute constructor exists, so the view is built through XML inflation.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;

public class BottomActionItemView extends FrameLayout {
  public enum Direction {
    HORIZONTAL,
    VERTICAL;
  }

  public Context context;
  @BindView(R.id.iv_icon)
  public ImageView actionIcon;
  @BindView(R.id.tv_text)
  public TextView actionText;
  public Direction direction;

  public BottomActionItemView(Context context, AttributeSet attr) {
    super(context, attr);
    this.context = context;
    LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_action_horizotal_item, this, true);
    // bind must follow inflate because it looks up the two ids among the children just inflated;
    // without it, the setters would hit null fields.
    ButterKnife.bind(this);
  }

  public final void setItemIcon(int resId) {
    actionIcon.setImageResource(resId);
  }

  public final void setItemText(String text) {
    actionText.setText(text);
  }

}
