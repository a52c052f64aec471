/*
 * Shows photos full screen in a swipeable popup, either to pick them (MODE_SELECT) or to delete
 * them (any other mode). The constructor inflates the layout and builds the pager at once; show
 * then jumps to a page and displays the window. Page changes keep currentIndex, the "n/total"
 * title and the check mark in step. Check, confirm and delete actions reach the caller through the
 * two listener interfaces, with photo objects taken from the list the caller passed in.
 */
package com.welberia.wedding.ui.photopicker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.core.ui.AdaptionStatusBarPopupWindow;
import com.welberia.wedding.core.ui.WViewPager;
import com.welberia.wedding.core.webimage.WebImageView;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;
import com.welberia.wedding.util.LayoutInflaterUtils;

import java.util.ArrayList;

public class BigImageWindow extends AdaptionStatusBarPopupWindow {

    public Context context;
    /**
     * The caller's list is held by reference, so removing a photo in delete mode also removes it
     * from the caller's list.
     */
    public ArrayList<LocalPhotoModel> photos;
    public OnRightClickListener rightClickListener;
    public WViewPager pager;
    public TextView titleText;
    public TextView rightText;
    public TextView checkText;
    /**
     * Index of the page shown; show, page selection and deletion update it, and every action
     * button reads it.
     */
    public int currentIndex;
    public onItemSelectedListener itemSelectedListener;
    /**
     * maxCount and selectedCount are only set from outside. The check toggle compares them but
     * never updates selectedCount, so the count changes only through setSelectedCount.
     */
    public int maxCount;
    public int selectedCount = 0;
    public int mode;

    public static final int MODE_DELETE = 1;
    public static final int MODE_SELECT = 2;

    public BigImageWindow(Context context, ArrayList<LocalPhotoModel> photos, int mode) {
        super(context);

        this.context = context;
        this.photos = photos;
        this.mode = mode;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFC8));

        try {
            setFocusable(true);
        } catch (Exception ex) {
        }

        setAnimationStyle(R.style.PopupAnimation);
        // restoreWindowState reads context, photos and mode, so those fields are assigned before
        // this call.
        restoreWindowState();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;

        // Refreshes the confirm label; for example, a count of 3 with a maximum of 9 shows
        // "完成(3/9)".
        updateConfirmText();
    }

    public void setChecked(boolean checked) {
        checkText.setSelected(checked);
    }

    /**
     * The position must be within photos. The pager moves there without animation and its adapter
     * is refreshed before the window appears. The check mark is then set from that photo's
     * selected flag.
     */
    public void show(Activity context, int position) {
        currentIndex = position;

        pager.setCurrentItem(position, false);
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild its visible
        // pages from the current list.
        pager.getAdapter().notifyDataSetChanged();

        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setChecked(photos.get(currentIndex).isSelected());
    }

    public void setItemSelectedListener(onItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void restoreWindowState() {
        View contentView = LayoutInflaterUtils.inflate(context, R.layout.photo_pager_popupwindow_layout, null);
        if (contentView != null) {
            // Padding equal to the status bar height keeps the top bar below the status bar in
            // this full-screen window.
            contentView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            View topBar = contentView.findViewById(R.id.imagePagerTopBar);
            pager = (WViewPager) contentView.findViewById(R.id.imagePagerPager);
            View topBarLeft = contentView.findViewById(R.id.imagePagerTopBarLeft);
            titleText = (TextView) contentView.findViewById(R.id.imagePagerTopBarCenter);
            rightText = (TextView) contentView.findViewById(R.id.imagePagerPagerRight);
            View bottomBar = contentView.findViewById(R.id.imagePagerBottomBar);
            checkText = contentView.findViewById(R.id.checkText);

            // Selecting is blocked once selectedCount reaches maxCount, and a toast gives the
            // limit instead; unselecting is always allowed. Example: with maxCount 9 and
            // selectedCount 9, tapping an unchecked photo only shows the toast.
            checkText.setOnClickListener(v -> {
                boolean checked = !checkText.isSelected();

                if (!checkText.isSelected()) {
                    if (selectedCount < maxCount) {
                        checkText.setSelected(checked);

                        if (itemSelectedListener != null) {
                            itemSelectedListener.onSelected(photos.get(currentIndex), checked);
                        }
                    } else {
                        ToastUtils.showShort("最多选择" + maxCount + "张图片");
                    }
                } else {
                    checkText.setSelected(checked);

                    if (itemSelectedListener != null) {
                        itemSelectedListener.onSelected(photos.get(currentIndex), checked);
                    }
                }
            });

            topBarLeft.setOnClickListener(v -> dismiss());

            if (mode == MODE_SELECT) {
                bottomBar.setVisibility(View.VISIBLE);

                updateConfirmText();

                // With nothing selected yet, confirming first reports the current photo as
                // selected, so confirming on an unchecked page picks that photo. The right-click
                // listener then gets the current index and photo, and the window closes.
                rightText.setOnClickListener(v -> {
                    if (selectedCount == 0) {
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onSelected(photos.get(currentIndex), true);
                        }
                    }

                    if (rightClickListener != null) {
                        rightClickListener.onRightClick(currentIndex, photos.get(currentIndex));
                    }

                    dismiss();
                });
            } else {
                bottomBar.setVisibility(View.GONE);

                rightText.setText("删除");
                // Deleting asks for confirmation in a dialog before touching the list.
                rightText.setOnClickListener(v -> {
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("确定删除这张图片吗？")
                            .setPositiveButton("确定", (dialog1, which) -> {
                                // The photo leaves the shared list first, so the listener receives
                                // the index the photo had before removal, along with the removed
                                // photo.
                                LocalPhotoModel photo = photos.remove(currentIndex);

                                if (rightClickListener != null) {
                                    rightClickListener.onRightClick(currentIndex, photo);
                                }

                                // Removing the last photo closes the window instead of showing an
                                // empty pager.
                                if (photos.size() == 0) {
                                    dismiss();

                                    return;
                                }

                                int selected;
                                // Moves to the previous page, or to the first when the deleted
                                // photo was first. Example: deleting index 0 of 3 leaves 2 photos
                                // and selects index 0.
                                if (currentIndex > 0) {
                                    selected = currentIndex - 1;
                                } else {
                                    selected = 0;
                                }

                                // The adapter is refreshed before moving, so the pager's page
                                // count already reflects the shorter list.
                                pager.getAdapter().notifyDataSetChanged();
                                pager.setCurrentItem(selected, true);
                                updateTitle(selected);
                            })
                            .setNegativeButton("取消", null)
                            .create();

                    dialog.show();
                });
            }

            // At construction currentIndex is still 0, so the title starts at "1/total" until show
            // picks another page.
            initPager(currentIndex);

            setContentView(contentView);
        }
    }

    /**
     * Only refreshes the pager's pages; nothing is stored.
     */
    public void saveWindowState() {
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private void initPager(int pos) {
        // 添加页面监听
        updateTitle(pos);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Ties currentIndex, the title and the check mark to the page the user lands on.
                updateTitle(index);
                setChecked(photos.get(index).isSelected());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTitle(int index) {
        currentIndex = index;
        // For example, index 2 of 5 photos shows "3/5".
        titleText.setText((index + 1) + "/" + photos.size());
    }

    private void updateConfirmText() {
        if (selectedCount > 0) {
            rightText.setText("完成(" + selectedCount + "/" + maxCount + ")");
        } else {
            rightText.setText("完成");
        }
    }

    /**
     * Pages are drawn from a pool of five inflated views, reused by position modulo five, so pages
     * five apart share one view; for example, pages 1 and 6 both use view 1.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public ArrayList<View> views = new ArrayList<>();
        public int viewCount;
        public LayoutInflater inflater;

        public PhotoPagerAdapter() {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < 5; i++) {
                views.add(inflater.inflate(R.layout.photo_pager_item, null));
            }
            viewCount = views.size();
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, which
            // the delete path relies on after removing a photo.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View root = views.get(position % viewCount);
            WebImageView imageView = (WebImageView) root.findViewById(R.id.poiPhotoBigImage);

            // A pooled view may still be attached for another page, so it is detached before being
            // added again.
            if (container.indexOfChild(root) >= 0) {
                container.removeView(root);
            }

            // The tag records which page currently owns the pooled view, and destroyItem checks
            // it.
            root.setTag(position);

            imageView.loadImageSized(photos.get(position).getPath(), ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight());
            container.addView(root);

            return root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View root = views.get(position % viewCount);

            // Removes the view only if it still belongs to this page, since a page five positions
            // away may already have taken it over. Example: once page 6 has been instantiated into
            // view 1, destroying page 1 leaves that view in place.
            if ((Integer) root.getTag() == position) {
                WebImageView imageView = (WebImageView) root.findViewById(R.id.poiPhotoBigImage);
                container.removeView(root);
            }
            System.gc();
        }
    }

    public interface OnRightClickListener {
        void onRightClick(int position, LocalPhotoModel photo);
    }

    public interface onItemSelectedListener {
        void onSelected(LocalPhotoModel photo, boolean selected);
    }
}
