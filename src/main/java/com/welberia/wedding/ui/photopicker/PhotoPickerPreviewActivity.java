/*
 * Shows a full-screen preview in which the user pages through a static list of photos, marks each
 * photo in or out of a selection capped at maxCount, and reorders the chosen photos by dragging
 * them in a horizontal strip. The pager, the strip and the check badge all read the same two
 * static lists and the selectedIndex field; that index marks the strip item matching the current
 * page and controls its highlight mask. Selecting a photo appends it and numbers it by its
 * position; deselecting renumbers the later photos before removing it. Pressing back, or
 * confirming when isAddPhoto is false, posts an UpdateCheckPhotoEvent carrying the session and the
 * selected list. Callers must fill the lists through the static setters before launching.
 */
package com.welberia.wedding.ui.photopicker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.activity.BaseScreenShotActivity;
import com.welberia.wedding.core.ui.MoreMenuTopBar;
import com.welberia.wedding.core.ui.WViewPager;
import com.welberia.wedding.core.webimage.WebImageView;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/photo/picker/preview")
public class PhotoPickerPreviewActivity extends BaseScreenShotActivity {
    @BindView(R.id.selectedRecycler)
    public RecyclerView selectedRecycler;
    @BindView(R.id.viewPager)
    public WViewPager viewPager;
    @BindView(R.id.topBar)
    public MoreMenuTopBar topBar;
    @BindView(R.id.bottomLayout)
    public FrameLayout bottomLayout;
    @BindView(R.id.checkLayout)
    public FrameLayout checkLayout;
    @BindView(R.id.emptyCheck)
    public ImageView emptyCheck;
    @BindView(R.id.selectedTv)
    public TextView selectedTv;

    /**
     * Created in initSelectedRecycler; the mask helpers query it for the strip items that are on
     * screen.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Position in selectedPhotos of the strip item to highlight, or -1 for none; page changes,
     * select, deselect, strip taps and updateCheckUi all move it, and updateMask compares it with
     * each holder's adapter position.
     */
    public int selectedIndex = -1;

    @Autowired
    public boolean isAddPhoto;

    @Autowired
    public int index;

    /**
     * Cap on the selection; it stays 9 unless the intent carries a "maxCount" extra, because the
     * injector passes the current value as the default.
     */
    @Autowired
    public int maxCount = 9;

    @Autowired
    public String publishSource;

    @Autowired
    public String eventName;

    public SelectedAdapter selectedAdapter;
    public PhotoPagerAdapter pagerAdapter;

    /**
     * Sent back in every UpdateCheckPhotoEvent so that a receiver can match the result to the
     * launch that produced it.
     */
    @Autowired
    public long session;

    /**
     * Every photo the pager can show; it is static, so it outlives this instance and must be set
     * through setPhotoList before launch.
     */
    @Nullable
    public static ArrayList<LocalPhotoModel> photoList;
    /**
     * Chosen photos in strip order, or null when none are chosen yet; the list is changed in
     * place, so the caller's reference sees each select, deselect and reorder.
     */
    @Nullable
    public static ArrayList<LocalPhotoModel> selectedPhotos;

    public static final String PUBLISH_SOURCE_KEY = "publishSource";
    public static final String EVENT_NAME_KEY = "eventName";
    public static final String INDEX_KEY = "index";
    public static final String ADD_PHOTO_KEY = "isAddPhoto";
    public static final String MAX_COUNT_KEY = "maxCount";
    public static final String SESSION_KEY = "session";


    @Nullable
    @Override
    public String getPageTitle() {
        return "相册照片预览排序页";
    }

    /**
     * Injection runs after setContentView and before initViews, so index, maxCount and isAddPhoto
     * are already set when the pager and top bar are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker_preview);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        // With no photo list the activity asks to finish; initViews still runs but returns early
        // on the same null check.
        if (photoList == null) {
            finish();
        }

        initViews();
    }

    /**
     * Reports the current selection on every back press; the top bar's left button also routes
     * here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusManager.getInstance().post(new UpdateCheckPhotoEvent(session, getSelectedPhotos()));
    }

    public static final void start(Context context, @Nullable String publishSource, boolean isAddPhoto, long session,
            int index, int maxCount, @Nullable Bundle extras, @Nullable String eventName, @Nullable String extra) {
        ARouter.getInstance().build("/photo/picker/preview")
                .with(extras)
                .withString(PUBLISH_SOURCE_KEY, publishSource)
                .withBoolean(ADD_PHOTO_KEY, isAddPhoto)
                .withLong(SESSION_KEY, session)
                .withInt(INDEX_KEY, index)
                .withInt(MAX_COUNT_KEY, maxCount)
                .withString(EVENT_NAME_KEY, eventName)
                .navigation(context);
    }


    /**
     * Order matters: the pager sets selectedIndex from the launch index before the strip is built,
     * so the strip's first bind highlights the right item.
     */
    private void initViews() {
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        initTopBar();
        initPager();
        initSelectedRecycler();
    }

    /**
     * The strip shows selectedPhotos; the drag callback and SortAdapter reorder that list, which
     * changes the shared selection order.
     */
    private void initSelectedRecycler() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(layoutManager);

        selectedAdapter = new SelectedAdapter();
        selectedRecycler.setAdapter(selectedAdapter);

        final ItemTouchHelper helper = new ItemTouchHelper(new DragItemTouchHelperCallback(selectedAdapter));
        selectedAdapter.setTouchListener(new SortAdapter.OnItemTouchListener() {
            @Override
            public void onClear() {
                // A reorder can move the current photo to a new position, so its number in the
                // badge is recomputed.
                LocalPhotoModel photo = findCurrentPhoto();
                if (photo != null) {
                    updateCheckUi(photo);
                }
            }

            @Override
            public void onSelected(RecyclerView.ViewHolder holder) {
                helper.startDrag(holder);
            }

        });
        selectedRecycler.setItemAnimator(new DefaultItemAnimator());
        helper.attachToRecyclerView(selectedRecycler);
        selectedRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, ConvertUtils.dp2px(10f), 0));
    }

    /**
     * The left button acts like back. The right button needs at least one selected photo, shows a
     * toast when there is none, and otherwise closes the screen.
     */
    private void initTopBar() {
        topBar.setLeftBtnClickListener(view -> onBackPressed());
        topBar.setRightBtnClickListener(v -> {
            ArrayList<LocalPhotoModel> photos = selectedPhotos;
            if (photos == null || photos.isEmpty()) {
                ToastUtils.showShort("请选择照片");
            }
            if (photos == null || photos.isEmpty()) {
                return;
            }


            // The selection is posted through commitSelection only when isAddPhoto is false.
            if (isAddPhoto) {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalPhotoModel photo : photos) {
                    paths.add(photo.getPath());
                }

            } else {
                commitSelection(photos);
            }
            finish();
        });

        // Sets the initial count label before any photo has been toggled.
        updateRightButton();
    }

    /**
     * Opens on the launch index when it lies inside photoList; if that photo is already selected,
     * its strip position becomes selectedIndex. Example: index 3, where photoList[3] is second in
     * selectedPhotos, gives selectedIndex 1. An index out of range leaves the pager on its first
     * page.
     */
    private void initPager() {
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (index >= 0 && index < photoList.size()) {
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                selectedIndex = selectedPhotos.indexOf(photoList.get(index));
            }
            viewPager.setCurrentItem(index);
        }

        // On a page change, the old highlighted item's mask is redrawn, selectedIndex moves to the
        // new photo's place in selectedPhotos (or -1), and then the badge and all visible masks
        // are refreshed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (photoList == null || photoList.isEmpty()) {
                    return;
                }
                // This runs before selectedIndex changes, so it redraws the item that was
                // highlighted before.
                scrollToSelectedIndex();
                // 位置改变时，对上个位置的recycler进行刷新
                LocalPhotoModel model = findCurrentPhoto();
                if (model != null) {
                    selectedIndex = selectedPhotos == null ? -1 : selectedPhotos.indexOf(model);
                    if (selectedIndex > -1) {
                        selectedRecycler.smoothScrollToPosition(selectedIndex);
                    }
                }
                selectedAdapter.notifyItemChanged(selectedIndex);

                LocalPhotoModel photo = photoList.get(position);
                updateCheckUi(photo);
                refreshVisibleMasks();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the check area toggles the current page's photo in or out of the selection.
        checkLayout.setOnClickListener(view -> {
            LocalPhotoModel photo = findCurrentPhoto();
            if (photo == null) {
                return;
            }
            if (photo.isSelected()) {
                deselectPhoto(photo);
            } else {
                selectPhoto(photo);
            }
        });
        LocalPhotoModel photo = findCurrentPhoto();
        if (photo != null) {
            updateCheckUi(photo);
        }
    }

    /**
     * This only redraws the mask of the strip item at selectedIndex.
     */
    private void scrollToSelectedIndex() {
        refreshHolderMask(selectedIndex);
    }

    private void refreshHolderMaskIfValid(int index) {
        if (index > -1) {
            refreshHolderMask(index);
        }
    }

    /**
     * When no view comes back for the position, nothing is done; the item calls updateMask again
     * when it is next bound.
     */
    private void refreshHolderMask(int index) {
        View view = layoutManager.findViewByPosition(index);
        if (view == null) {
            return;
        }
        RecyclerView.ViewHolder holder = selectedRecycler.getChildViewHolder(view);
        if (holder != null && holder instanceof SelectedHolder) {
            ((SelectedHolder) holder).updateMask();
        }
    }

    /**
     * Redraws the mask of every strip holder in the range the layout manager reports, so only the
     * item at selectedIndex keeps its mask.
     */
    private void refreshVisibleMasks() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = selectedRecycler.getChildViewHolder(view);
            if (holder != null && holder instanceof SelectedHolder) {
                ((SelectedHolder) holder).updateMask();
            }
        }
    }

    /**
     * The label shows the count over the cap; for example, 3 selected with maxCount 9 shows
     * "(3/9)". A null or empty list shows 0 in a second colour.
     */
    private void updateRightButton() {
        ArrayList<LocalPhotoModel> photos = selectedPhotos;

        if (photos != null && !photos.isEmpty()) {
            topBar.setRightTextColor(Color.parseColor("#30a2f2"));
            topBar.setRightText("下一步(" + photos.size() + "/" + maxCount + ")");
        }

        if (photos == null || photos.isEmpty()) {
            topBar.setRightTextColor(Color.parseColor("#767676"));
            topBar.setRightText("下一步(0/" + maxCount + ")");
        }
    }

    /**
     * Shows either the empty check icon or the photo's 1-based position in selectedPhotos, and
     * stores that position in selectedIndex; a photo at index 2 shows "3". A photo not in the list
     * leaves selectedIndex as it was.
     */
    private void updateCheckUi(LocalPhotoModel photo) {
        List<LocalPhotoModel> selected = getSelectedPhotos();
        if (selected == null) {
            emptyCheck.setVisibility(View.VISIBLE);
            selectedTv.setVisibility(View.GONE);
            return;
        }
        int index = selected.indexOf(photo);
        if (index > -1) {
            emptyCheck.setVisibility(View.GONE);
            selectedTv.setVisibility(View.VISIBLE);
            selectedTv.setText(String.valueOf(index + 1));
            selectedIndex = index;
        } else {
            emptyCheck.setVisibility(View.VISIBLE);
            selectedTv.setVisibility(View.GONE);
        }
        updateRightButton();
    }

    /**
     * Returns the photo on the current page, or null when the list is null or empty.
     */
    private LocalPhotoModel findCurrentPhoto() {
        final int index = viewPager.getCurrentItem();
        List<LocalPhotoModel> photos = getPhotoList();
        if (photos != null && !photos.isEmpty()) {
            return photos.get(index);
        }
        return null;
    }

    /**
     * Rejects the photo when the list is already full, e.g. 9 of 9. Otherwise it appends the
     * photo, numbers it with the new size, makes it the highlighted item and inserts it into the
     * strip.
     */
    private void selectPhoto(LocalPhotoModel photo) {

        if (selectedPhotos != null && !selectedPhotos.isEmpty()
                && selectedPhotos.size() == maxCount) {

            ToastUtils.showShort("最多只能选择" + maxCount + "张照片");
            return;
        }
        photo.setSelected(true);
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        selectedPhotos.add(photo);
        photo.setSelectedNumber(selectedPhotos.size());
        //添加
        selectedIndex = selectedPhotos.size() - 1;
        //更新UI
        updateCheckUi(photo);
        selectedAdapter.notifyItemInserted(selectedIndex);
        selectedRecycler.smoothScrollToPosition(selectedIndex);
    }


    /**
     * Each later photo is renumbered to the position it will hold after removal. Example:
     * [A,B,C,D] numbered 1 to 4; removing B (index 1) sets C to 2 and D to 3, and the list becomes
     * [A,C,D]. selectedIndex is reset so that no strip item stays highlighted.
     */
    private void deselectPhoto(LocalPhotoModel photo) {
        selectedIndex = -1;
        photo.setSelected(false);

        // 更新其它图片的数字
        int index = getSelectedPhotos().indexOf(photo);
        for (int i = index + 1, size = getSelectedPhotos().size(); i < size; i++) {
            getSelectedPhotos().get(i).setSelectedNumber(i);
        }
        //删除
        getSelectedPhotos().remove(photo);


        updateCheckUi(photo);
        selectedAdapter.notifyItemRemoved(index);
    }

    /**
     * Tapping a pager image calls this to show or hide the top bar, the bottom area and the check
     * area together.
     */
    private void toggleBars() {
        if (topBar.getVisibility() == View.VISIBLE) {
            hideBars();
        } else {
            showBars();
        }
    }

    /**
     * Posted on back, and on confirm when isAddPhoto is false; it carries the session and the
     * current selected list, which may be null.
     */
    public static final class UpdateCheckPhotoEvent {
        public UpdateCheckPhotoEvent(long session, @Nullable ArrayList<LocalPhotoModel> photos) {
            this.session = session;
            this.photos = photos;
        }

        @Nullable
        public final ArrayList<LocalPhotoModel> photos;
        public final long session;

        @Nullable
        public final ArrayList<LocalPhotoModel> getPhotos() {
            return photos;
        }

        public final long getSession() {
            return session;
        }
    }

    /**
     * Same session and list pair as UpdateCheckPhotoEvent, but the list is not marked nullable.
     */
    public static final class UpdatePhotoEvent {
        public final ArrayList<LocalPhotoModel> photos;
        public final long session;

        public UpdatePhotoEvent(long session, ArrayList<LocalPhotoModel> photos) {
            this.session = session;
            this.photos = photos;
        }

        public final ArrayList<LocalPhotoModel> getPhotos() {
            return photos;
        }

        public final long getSession() {
            return session;
        }
    }

    /**
     * The views are made visible when the animation starts so that it can be seen; hideBars hides
     * them only once its animation stops.
     */
    private void showBars() {
        ViewAnimator.animate(topBar, bottomLayout, checkLayout)
                .alpha(new float[]{0f, 1f})
                .onStart((AnimationListener.Start) () -> {
                    topBar.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.VISIBLE);
                })
                .duration(500L)
                .start();
    }

    private void hideBars() {
        ViewAnimator.animate(topBar, bottomLayout, checkLayout)
                .alpha(new float[]{1f, 0f})
                .onStop((AnimationListener.Stop) () -> {
                    topBar.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    checkLayout.setVisibility(View.GONE);
                })
                .duration(500L)
                .start();
    }

    /**
     * Posts the session together with the same list object that selectedPhotos holds.
     */
    private void commitSelection(ArrayList<LocalPhotoModel> photos) {
        EventBusManager.getInstance().post(new UpdateCheckPhotoEvent(session, selectedPhotos));
        ArrayList<String> paths = new ArrayList<>();
        for (LocalPhotoModel photo : photos) {
            paths.add(photo.getPath());
        }
    }

    /**
     * The page count follows photoList, and a null list gives zero pages.
     */
    public final class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPhotoList() != null ? getPhotoList().size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Each page is a freshly inflated view that loads the photo's path into an image and
         * toggles the bars when tapped; the view itself serves as the page key checked in
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PhotoPickerPreviewActivity.this)
                    .inflate(R.layout.photo_picker_preview_pager_item, null);

            WebImageView imageView = (WebImageView) view.findViewById(R.id.imageView);
            imageView.setOnClickListener(v -> toggleBars());
            imageView.setImageUrl(getPhotoList().get(position).getPath());
            container.addView(view);
            return view;
        }

        /**
         * POSITION_NONE makes ViewPager rebuild every page whenever the adapter reports a data
         * change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Binds strip items from selectedPhotos; getItems gives SortAdapter the same list, so a drag
     * reorders the shared selection.
     */
    public final class SelectedAdapter extends SortAdapter<SelectedHolder> {
        @Nullable
        @Override
        public ArrayList<?> getItems() {
            return getSelectedPhotos();
        }

        @Override
        public void bindContentViewHolder(@Nullable SelectedHolder holder, int position) {
            ArrayList<LocalPhotoModel> photos = getSelectedPhotos();
            if (photos == null || photos.isEmpty()) {
                return;
            }
            LocalPhotoModel photo = photos.get(position);
            if (holder != null) {
                holder.bind(photo);
            }
        }

        @Override
        public SelectedHolder createContentViewHolder(@Nullable ViewGroup parent, int viewType) {
            return new SelectedHolder(LayoutInflater.from(PhotoPickerPreviewActivity.this)
                    .inflate(R.layout.photo_picker_preview_recycler_item, parent, false));
        }
    }


    /**
     * Tapping a strip item highlights it, redraws both the old and new items, and passes that
     * photo's position in photoList to the pager.
     */
    public final class SelectedHolder extends RecyclerView.ViewHolder {
        public SelectedHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                int index = selectedIndex;
                // Tapping the item that is already highlighted does nothing.
                if (selectedIndex != getAdapterPosition()) {
                    selectedIndex = getAdapterPosition();
                    selectedAdapter.notifyItemChanged(index);
                    selectedAdapter.notifyItemChanged(selectedIndex);
                    LocalPhotoModel photo = selectedPhotos.get(getAdapterPosition());
                    int position = photoList.indexOf(photo);
                    viewPager.setCurrentItem(position, false);
                }
            });
        }

        public final void bind(LocalPhotoModel photo) {
            WebImageView imageView = (WebImageView) itemView.findViewById(R.id.imageView);
            imageView.setImageUrl(photo.getPath());
            updateMask();
        }

        /**
         * Only the holder whose adapter position equals selectedIndex shows the mask.
         */
        public final void updateMask() {
            if (selectedIndex == getAdapterPosition()) {

                ((ImageView) itemView.findViewById(R.id.mask)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) itemView.findViewById(R.id.mask)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessors that the adapters and callers use to share the two lists.
     */
    @Nullable
    public static final ArrayList<LocalPhotoModel> getSelectedPhotos() {
        return selectedPhotos;
    }

    public static final void setSelectedPhotos(@Nullable ArrayList<LocalPhotoModel> photos) {
        selectedPhotos = photos;
    }

    @Nullable
    public static final ArrayList<LocalPhotoModel> getPhotoList() {
        return photoList;
    }

    public static final void setPhotoList(@Nullable ArrayList<LocalPhotoModel> photos) {
        photoList = photos;
    }
}
