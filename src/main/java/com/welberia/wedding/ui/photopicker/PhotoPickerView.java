/*
 * Shows the device's local JPEG and PNG images in a four-column grid, split by folder and then by
 * day, and lets the user pick one photo or several up to a limit. Once storage permission is
 * granted, MediaStore is queried on an I/O thread in at most two pages: the newest 600 rows, then
 * the rest. The rows go into shared maps keyed by folder name plus day label. The main thread then
 * flattens the chosen folder's lists into header and photo rows for PhotoAdapter, while the group
 * list, top bar and BigImageWindow read and update the same selectedList. Results leave through
 * OnViewClickListener callbacks.
 */
package com.welberia.wedding.ui.photopicker;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.picker.TimeGetter;
import com.welberia.wedding.common.picker.TimeGroupModel;
import com.welberia.wedding.common.ui.adapter.BeanListAdapter;
import com.welberia.wedding.core.webimage.WebImageView;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;
import com.welberia.wedding.ui.photopicker.model.PhotoRecyclerItemModel;
import com.welberia.wedding.ui.photopicker.view.BigImageWindow;
import com.welberia.wedding.ui.photopicker.view.PhotoItemViewHolder;
import com.welberia.wedding.ui.photopicker.view.VerticalDividerItemDecoration;
import com.welberia.wedding.util.ActivityUtils;
import com.welberia.wedding.util.DateTimeUtils;
import com.welberia.wedding.widgets.TopBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Built only through Builder, because the constructor is private. Builder.build sets every option
 * before attachActivity inflates the layout, since setupPhotoGrid reads mode, oneDaySelection and
 * previewEnabled when it creates the adapter.
 */
public class PhotoPickerView extends FrameLayout implements PhotoAdapter.OnPhotoClickListener {
    private View groupListLayout;
    private TopBar topBar;
    private RecyclerView recyclerView;

    private AppCompatActivity activity;
    private ListView groupListView;

    private Uri imageUri;
    /**
     * Bound to the placeholders of selectionClause in order; setFileSizeLimit replaces both fields
     * together so their counts stay equal.
     */
    private String[] selectionArgs = MIME_TYPES;
    private ContentResolver contentResolver;
    private String selectionClause = MIME_SELECTION;
    /**
     * Shared by initDateLabels and queryImages to work out weekday names; after initDateLabels it
     * is left pointing at yesterday, and queryImages overwrites it for each row.
     */
    private Calendar calendar;
    private boolean oneDaySelection;
    private ArrayList<LocalPhotoModel> preselectedPhotos;

    private BeanListAdapter groupAdapter;

    private int maxPhoto;
    private int scrollPosition;
    private int mode;
    private boolean previewEnabled = true;

    /**
     * One entry per folder (bucket), plus an "all photos" entry kept at index 0; each entry's
     * height field holds the folder's photo count rather than a pixel height (see
     * updateGroupCounts).
     */
    private ArrayList<LocalPhotoModel> groupList = new ArrayList<>();

    /**
     * Selection in pick order; each member's selected number is its 1-based index here, and every
     * path that changes the list renumbers it to keep that true.
     */
    private ArrayList<LocalPhotoModel> selectedList = new ArrayList<>();
    /**
     * Key is folder name plus day label, e.g. "Camera" + today's label; every photo is stored
     * twice, under its own folder and under ALL_PHOTOS_LABEL, as the same object, so a selection
     * made in one view shows in the other.
     */
    private HashMap<String, LinkedList<LocalPhotoModel>> photosByGroup = new HashMap<>();
    /**
     * Key is the bare folder name (or ALL_PHOTOS_LABEL); the value lists that folder's day labels,
     * each only once, and is used to find the matching photosByGroup lists.
     */
    private HashMap<String, LinkedList<TimeGroupModel>> timeGroupsByGroup = new HashMap<>();

    private BigImageWindow bigImageWindow;
    private PhotoAdapter photoAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Guards refreshSelection so preselectedPhotos replace selectedList only once per
     * setSelectedPhotoList call; later refreshes only re-mark the rows.
     */
    private boolean selectionApplied;
    /**
     * Becomes true only after the last page has loaded; until then taps on the group list are
     * ignored so the maps are not read while they are incomplete.
     */
    private boolean loaded;

    private String yesterdayDateLabel;
    private String todayDateLabel;
    private String yesterdayLabel;
    private String todayLabel;
    /**
     * photosByGroup key of the "all photos" list for today, where addCameraItem puts the camera
     * entry.
     */
    private String allGroupKey;
    private String doneTitle;

    private OnScrollListener scrollListener;
    private GridLayoutManager gridLayoutManager;

    private boolean cameraEnabled;

    //region Constants
    public static final String MIME_SELECTION = "mime_type=? or mime_type=? or mime_type=? ";
    /**
     * Three values for the three placeholders in MIME_SELECTION.
     */
    public static final String[] MIME_TYPES = {"image/jpeg", "image/png", "image/jpg"};

    /**
     * Path of the fake grid entry that opens the camera; click handlers and counts test for it by
     * path and skip it.
     */
    public static final String ADD_ITEM_KEY = "mfw.add";

    /**
     * The four columns queryImages reads by name: file path, modification time in seconds, width
     * and height.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    public static final String ALL_PHOTOS_LABEL = "全部图片";

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    //endregion

    private ArrayList<LocalPhotoModel> currentPhotos = new ArrayList<>();

    //region Fields
    public static final int FIRST_PAGE_SIZE = 600;
    /**
     * The row limit is appended to the sort-order argument so the first query returns only the
     * newest 600 rows; isFirstPageQuery finds that page by comparing against this exact string.
     */
    public static final String FIRST_PAGE_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit " + FIRST_PAGE_SIZE;
    /**
     * SQLite accepts OFFSET only together with LIMIT, so the second page uses Integer.MAX_VALUE as
     * the limit and skips the 600 rows already read.
     */
    public static final String REST_PAGE_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit " + Integer.MAX_VALUE + " offset " + FIRST_PAGE_SIZE;
    public static final String SORT_TIME_DESCEND = "TimeDescend";
    public static final int MODE_BROWSE = 3;
    /**
     * Name of the folder shown now; finishLoading uses it to re-select the same folder after each
     * page has loaded.
     */
    private String groupName = ALL_PHOTOS_LABEL;
    private LocalPhotoModel selectedGroup;
    private OnViewClickListener viewClickListener;
    //endregion

    //region Builder
    public static class Builder {
        /**
         * Defaults are multiple mode, at most 9 photos, camera entry off, preview on and no
         * file-size limit.
         */
        private AppCompatActivity activity;
        private String titleForDone;
        private boolean oneDaySelection;
        private boolean cameraEnabled = false;
        private boolean previewEnabled = true;
        private int mode = MODE_MULTIPLE;
        private int maxPhoto = 9;
        private int fileSizeLimit;
        private String sortOrder = SORT_TIME_DESCEND;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setCameraEnabled(boolean cameraEnabled) {
            this.cameraEnabled = cameraEnabled;
            return this;
        }

        public Builder setMaxPhoto(int maxPhoto) {
            this.maxPhoto = maxPhoto;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public PhotoPickerView build(OnViewClickListener onViewClickListener) {
            PhotoPickerView photoPickerView = new PhotoPickerView(activity);
            photoPickerView.setMode(mode);
            photoPickerView.setTitleForDone(titleForDone);
            photoPickerView.setCameraEnable(cameraEnabled);
            photoPickerView.setMaxPhoto(maxPhoto);
            photoPickerView.setPreviewEnable(previewEnabled);
            photoPickerView.setOneDaySelection(oneDaySelection);
            photoPickerView.setOnViewClickListener(onViewClickListener);
            photoPickerView.setFileSizeLimit(fileSizeLimit);
            photoPickerView.attachActivity(activity);
            return photoPickerView;
        }

        public Builder setOneDaySelection(boolean oneDaySelection) {
            this.oneDaySelection = oneDaySelection;
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public Builder setTitleForDone(String titleForDone) {
            this.titleForDone = titleForDone;
            return this;
        }

        public Builder setFileSizeLimit(int fileSizeLimit) {
            this.fileSizeLimit = fileSizeLimit;
            return this;
        }

        public Builder setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }
    }
    //endregion

    //region Constructor
    private PhotoPickerView(Context context) {
        super(context);
    }
    //endregion

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Asks for storage permission every time the view is attached. If granted, the first page
        // loads; if denied, a dialog offers the app settings page or closes the activity.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(hasPermission -> {
            if (hasPermission) {
                loadPhotosAsync(FIRST_PAGE_ORDER);
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("开启照片、媒体内容和文件的访问权限，能更轻松自如的使用示例应用。")
                        .setPositiveButton("设置", (dialog, which) -> ActivityUtils.openAppSettings(DeviceConfig.context))
                        .setNegativeButton("取消", (dialog, which) -> activity.finish())
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposes the loading chain so its main-thread callbacks do not touch views after the
        // view has left the window.
        disposables.dispose();
        super.onDetachedFromWindow();
    }

    //region Private Methods
    private void attachActivity(AppCompatActivity activity) {
        this.activity = activity;

        initViews();
    }

    private void initViews() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.photo_picker_layout, this);
        groupListLayout = inflate.findViewById(R.id.photoGroupListLayout);
        groupListLayout.setOnClickListener((v) -> toggleGroupList());
        groupListView = (ListView) inflate.findViewById(R.id.photoGroupListView);
        // A group row shows the folder cover (its path), the name and the count kept in height;
        // the selected flag marks the folder now shown.
        groupAdapter = new BeanListAdapter(activity, R.layout.photo_group_item, new String[0], new int[0]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final LocalPhotoModel model = (LocalPhotoModel) getItem(position);
                WebImageView imageView = (WebImageView) view.findViewById(R.id.firstPhoto);
                TextView groupName = (TextView) view.findViewById(R.id.groupName);
                TextView groupCount = (TextView) view.findViewById(R.id.groupCount);
                View selectedFlag = view.findViewById(R.id.selectedFlag);
                if (model.isSelected()) {
                    selectedFlag.setVisibility(View.VISIBLE);
                } else {
                    selectedFlag.setVisibility(View.GONE);
                }
                imageView.loadImageSized(model.getPath(), ConvertUtils.dp2px(100.0F), ConvertUtils.dp2px(100.0F));
                groupName.setText(model.getBucketName());
                groupCount.setText("(" + model.getHeight() + ")");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored until loading has finished; after that the list is
                        // hidden and the grid switches to the tapped folder.
                        if (loaded) {
                            toggleGroupList();
                            showGroup(model);
                        }
                    }
                });
                return view;
            }
        };
        groupListView.setAdapter(groupAdapter);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.photoPickerRecyclerView);
        // Reports the first fully visible position only when scrolling stops, so a host can save
        // it and pass it back through setScrollPosition.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (gridLayoutManager != null) {
                        int top = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (scrollListener != null) {
                            scrollListener.onScrollSettled(top);
                        }
                    }
                }
            }
        });
        topBar = (TopBar) inflate.findViewById(R.id.photoPickerTopBar);
        topBar.setCenterClickable(true);
        topBar.getCenterTv().setMaxWidth(ConvertUtils.dp2px(150.0F));
        topBar.setLeftDrawable(null);
        topBar.getLeftBtn().setText("取消");
        topBar.getLeftBtn().setTextColor(getResources().getColor(R.color.colorAccent));
        topBar.setBtnClickLisenter((view, pos) -> {
                // pos 0 is cancel. pos 1 either closes the open group list or confirms the
                // selection, and refuses an empty selection with a toast. pos 5 opens or closes
                // the group list.
                if (pos == 0) {
                    // 点击了取消
                    if (viewClickListener != null) {
                        viewClickListener.onCancel();
                    }
                } else if (pos == 1) {
                    if (isGroupListShown()) {
                        toggleGroupList();
                    } else {
                        if (selectedList.size() <= 0) {
                            ToastUtils.showShort("请选择图片");
                        } else {
                            if (viewClickListener != null) {
                                viewClickListener.onConfirm(selectedList);
                            }
                        }
                    }
                } else if (pos == 5) {
                    toggleGroupListVisibility();
                }
        });
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration());
        topBar.setCenterDrawables(null, null, getResources().getDrawable(R.drawable.ic_poi_drop_down), null);
        initDateLabels();
        setupPhotoGrid();
    }

    private boolean isGroupListShown() {
        return groupListLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isSingleMode() {
        return mode == MODE_SINGLE;
    }

    /**
     * Puts the camera entry at the head of today's "all photos" list. If no photo is dated today,
     * it first creates that list and puts a today day group, with time 0, at the front of the "all
     * photos" day groups so the entry has a header. The head check stops a second page from adding
     * a second entry.
     */
    private void addCameraItem() {
        if (cameraEnabled) {
            LinkedList<LocalPhotoModel> photosForAllImagesGroup = photosByGroup.get(allGroupKey);
            if (photosForAllImagesGroup == null) {
                photosForAllImagesGroup = new LinkedList<>();
                photosByGroup.put(allGroupKey, photosForAllImagesGroup);

                LinkedList<TimeGroupModel> timeGroupForAllImagesGroup = timeGroupsByGroup.get(ALL_PHOTOS_LABEL);
                if (timeGroupForAllImagesGroup == null) {
                    timeGroupForAllImagesGroup = new LinkedList<>();
                    timeGroupsByGroup.put(ALL_PHOTOS_LABEL, timeGroupForAllImagesGroup);
                }
                timeGroupForAllImagesGroup.add(0, new TimeGroupModel(todayLabel, 0));
            }
            LocalPhotoModel addItem = new LocalPhotoModel(ADD_ITEM_KEY, false);
            if (photosForAllImagesGroup.isEmpty()) {
                photosForAllImagesGroup.add(0, addItem);
            } else {
                if (!addItem.equals(photosForAllImagesGroup.get(0))) {
                    photosForAllImagesGroup.add(0, addItem);
                }
            }
        }
    }

    /**
     * Sums the sizes of every day list of each folder into that folder's height field, which the
     * group row prints as the count; e.g. 3 photos today plus 5 yesterday gives "(8)".
     */
    private void updateGroupCounts() {
        for (LocalPhotoModel groupModel : groupList) {
            LinkedList<TimeGroupModel> timeGroups = timeGroupsByGroup.get(groupModel.getBucketName());
            if (timeGroups != null) {
                int size = 0;
                for (TimeGroupModel timeGroup : timeGroups) {
                    size += photosByGroup.get(groupModel.getBucketName() + timeGroup.getName()).size();
                }
                groupModel.setHeight(size);
            }
        }
    }

    /**
     * With no photos at all it adds an "all photos" entry with an empty cover path. Otherwise the
     * cover is the first photo of the first day group of "all photos", and the entry is inserted
     * only if index 0 is not already "all photos". Because queryImages calls this before
     * addCameraItem, the first pass takes a real photo as the cover.
     */
    private void addAllPhotosGroup() {
        if (photosByGroup.size() == 0) {
            groupList.add(new LocalPhotoModel("", ALL_PHOTOS_LABEL, true));
        } else {
            LocalPhotoModel allGroup = new LocalPhotoModel(
                    photosByGroup.get(ALL_PHOTOS_LABEL + timeGroupsByGroup.get(ALL_PHOTOS_LABEL).get(0).getName()).get(0).getPath(),
                    ALL_PHOTOS_LABEL,
                    true
            );
            if (groupList.isEmpty()) {
                groupList.add(0, allGroup);
            } else if (!ALL_PHOTOS_LABEL.equals(groupList.get(0).getBucketName())) {
                groupList.add(0, allGroup);
            }
        }
    }

    /**
     * Switches the grid to a folder: it moves the selected flag, refreshes the group list with a
     * copy, and in multi mode rebuilds currentPhotos as the flat list behind preview positions. It
     * then hands the new header and photo rows to the adapter.
     */
    private void showGroup(LocalPhotoModel group) {
        if (group != null) {
            topBar.setCenterText(group.getBucketName());
            if (selectedGroup != null) {
                selectedGroup.setSelected(false);
            }
            selectedGroup = group;
            group.setSelected(true);
            if (groupAdapter != null) {
                groupAdapter.setList(new ArrayList<>(groupList));
            }
            if (!isSingleMode()) {
                currentPhotos.clear();
                LinkedList<TimeGroupModel> groups = timeGroupsByGroup.get(group.getBucketName());
                int size = groups == null ? 0 : groups.size();
                for (int j = 0; j < size; j++) {
                    TimeGroupModel timeGroup = groups.get(j);
                    if (timeGroup != null) {
                        currentPhotos.addAll(photosByGroup.get(group.getBucketName() + timeGroup.getName()));
                    }
                }
                if (currentPhotos.size() > 0) {
                    // Drops the leading camera entry so that indexes in currentPhotos match only
                    // real photos for onPreviewClick and BigImageWindow.
                    if (ADD_ITEM_KEY.equals(currentPhotos.get(0).getPath())) {
                        currentPhotos.remove(0);
                    }
                }
            }
            groupName = group.getBucketName();
            if (bigImageWindow != null) {
                bigImageWindow.saveWindowState();
            }
            if (photoAdapter != null) {
                photoAdapter.updateItems(group.getBucketName(), buildRecyclerItems(group.getBucketName()));
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setCameraEnable(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    /**
     * Only hides the list, with slide and fade animations, and returns whether it was shown;
     * opening is done by showGroupList. Visibility is set to GONE right away while the animations
     * run.
     */
    private boolean toggleGroupList() {
        if (groupListLayout.getVisibility() == VISIBLE) {
            topBar.setCenterDrawables(null, null, getResources().getDrawable(R.drawable.ic_general_enter_14_down), null);
            Animation slideOut = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_top);
            Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out_exit);
            slideOut.setDuration(300);
            fadeOut.setDuration(300);
            groupListView.startAnimation(slideOut);
            groupListLayout.startAnimation(fadeOut);
            groupListLayout.setVisibility(GONE);
            updateTopBarRightText();
            return true;
        }
        updateTopBarRightText();
        return false;
    }

    private void setupPhotoGrid() {
        photoAdapter = new PhotoAdapter(activity, groupName, null, mode, oneDaySelection, previewEnabled, this);
        // Four columns; the adapter's span size per position decides how many columns a row such
        // as a day header takes.
        gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return photoAdapter.getSpanSize(position);
            }
        });
         recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the notifyItemChanged calls made while checking photos do not run
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(photoAdapter);
    }

    private void setFileSizeLimit(int fileSizeLimit) {
        // A limit of 0 keeps the plain MIME filter. Otherwise a size bound is added as a fourth
        // argument; e.g. a limit of 2097152 gives arguments
        // {"image/jpeg","image/png","image/jpg","2097152"}. It must run before the first query,
        // which build ensures.
        if (fileSizeLimit != 0) {
            this.selectionClause = "( mime_type=? or mime_type=? or mime_type=?  ) and _size <=? ";
            selectionArgs = new String[MIME_TYPES.length + 1];
            for (int i = 0; i < MIME_TYPES.length; i++) {
                selectionArgs[i] = MIME_TYPES[i];
            }
            selectionArgs[MIME_TYPES.length] = String.valueOf(fileSizeLimit);
        }
    }

    /**
     * Works out the labels once, at init. todayDateLabel and yesterdayDateLabel use the same
     * "date，weekday" form that queryImages builds for each photo, so an equal string can be
     * swapped for the shorter today or yesterday label.
     */
    private void initDateLabels() {
        imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        contentResolver = activity.getContentResolver();
        calendar = Calendar.getInstance();

        Date today = new Date();
        calendar.setTime(today);

        String todayIso = DateTimeUtils.formatIsoDate(today);
        String todayWeek = DateTimeUtils.getWeekdayName(calendar);
        todayDateLabel = todayIso + "，" + todayWeek;
        todayLabel = "今天，" + todayWeek;

        // Steps the shared calendar back one day to build the yesterday labels; queryImages later
        // resets it for each row.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        String yesterdayIso = DateTimeUtils.formatIsoDate(calendar.getTime());
        String yesterdayWeek = DateTimeUtils.getWeekdayName(calendar);
        yesterdayDateLabel = yesterdayIso + "，" + yesterdayWeek;
        yesterdayLabel = "昨天，" + yesterdayWeek;
        allGroupKey = ALL_PHOTOS_LABEL + todayLabel;
    }

    private boolean isFirstPageQuery(String sortOrder) {
        return sortOrder.equals(FIRST_PAGE_ORDER);
    }

    private void toggleGroupListVisibility() {
        if (groupListLayout.getVisibility() == VISIBLE) {
            toggleGroupList();
        } else {
            showGroupList();
        }
    }

    private void placeholder() {}

    /**
     * Group list open shows a cancel label. Single mode shows no text. Multi mode shows doneTitle,
     * or "选择(n/max)" when there is none, e.g. "选择(2/9)", in one color when something is selected
     * and another when nothing is.
     */
    private void updateTopBarRightText() {
        if (isGroupListShown()) {
            topBar.setRightText("取消");
        } else {
            if (isSingleMode()) {
                topBar.setRightText(null);
            } else {
                if (TextUtils.isEmpty(doneTitle)) {
                    topBar.setRightText("选择(" + selectedList.size() + "/" + maxPhoto + ")");
                }
                else {
                    topBar.setRightText(doneTitle);
                }
                if (selectedList.size() > 0) {
                    topBar.setRightTextColor(Color.parseColor("#30a2f2"));
                } else {
                    topBar.setRightTextColor(Color.parseColor("#767676"));
                }
            }
        }
    }

    /**
     * The query runs on an I/O thread, and the result goes to the main thread, which renders it.
     * If the first page came back full, a second load for the remaining rows follows. E.g. with
     * 1000 matching images, the first page gives 600 rows and returns true, the rest query gives
     * 400 and returns false, and loaded is set.
     */
    private void loadPhotosAsync(String sortOrder) {
        disposables.add(Observable.unsafeCreate(new ObservableSource<Boolean>() {
            @Override
            public void subscribe(Observer<? super Boolean> observer) {
                boolean hasMorePhotos = queryImages(sortOrder);
                observer.onNext(hasMorePhotos);
                observer.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasMorePhotos) throws Exception {
                // Only the first page scrolls to the saved position; the second page only redraws
                // the grid with the full data.
                finishLoading(isFirstPageQuery(sortOrder));
                if (hasMorePhotos != null && hasMorePhotos) {
                    loadPhotosAsync(REST_PAGE_ORDER);
                } else {
                    loaded = true;
                }
            }
        }));
    }

    /**
     * Adds the item at the end of the list; when duplicate is true, an item already contained, by
     * equals, is skipped. Rows come in newest-first order, so appending keeps each list
     * newest-first.
     */
    private <T extends TimeGetter> void insertSorted(LinkedList<T> list, T item, boolean duplicate) {
        if (list != null) {
            int size = list.size();
            if (size == 0) {
                list.add(item);
            } else {
                for (int i = size - 1; i >= 0 && list.get(i).getTime() <= item.getTime(); --i) {
                }
                if (!duplicate) {
                    list.add(size, item);
                } else {
                    if (!list.contains(item)) {
                        list.add(size, item);
                    }
                }
            }
        }
    }

    /**
     * Fills the group maps from a single cursor pass. Returns true only for a first-page query
     * that returned exactly FIRST_PAGE_SIZE rows, which means more rows may remain. An exception
     * returns false and leaves the maps as they were.
     */
    private boolean queryImages(String sortOrder) {
        // Set only when the cursor holds exactly FIRST_PAGE_SIZE rows for the first-page order;
        // any other result ends loading after this pass.
        boolean shouldLoadRemainingPhotos = false;
        Cursor imageCursor = null;

        try {
            imageCursor = contentResolver.query(
                    imageUri,
                    PROJECTION,
                    selectionClause,
                    selectionArgs,
                    sortOrder
            );

            if (imageCursor != null) {
                if (imageCursor.getCount() == FIRST_PAGE_SIZE && isFirstPageQuery(sortOrder)) {
                    shouldLoadRemainingPhotos = true;
                }
            }

            if (imageCursor != null) {
                boolean hasRecords = imageCursor.moveToFirst();
                if (hasRecords) {
                    do {
                        final String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        int width = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                        int height = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                        // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds for
                        // Date. E.g. 1600000000 becomes 1600000000000.
                        final long time = 1000 * imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                        if (FileUtils.isFileExists(path)) {
                            // When MediaStore stores no size, only the image bounds are decoded
                            // from the file to get it, without loading pixels.
                            if (width == 0 && height == 0) {
                                BitmapFactory.Options opts = new BitmapFactory.Options(); //创建BitmapFactory的属性类
                                opts.inJustDecodeBounds = true;//设为true,不占用内存空间
                                BitmapFactory.decodeFile(path, opts);//此时返回的bitmap为null
                                width = opts.outWidth;
                                height = opts.outHeight;
                            }
                            // Images 20 px or smaller on either side, and files in ".thumbnails"
                            // folders, are left out of every map and count.
                            if (width <= 20 || height <= 20) {
                                continue;
                            }
                            String bucketName = new File(path).getParentFile().getName();
                            if (".thumbnails".equals(bucketName)) {
                                continue;
                            }
                            // Two separate objects: firstPhotoModel carries the time and goes into
                            // the photo lists; photoModel has no time and becomes the folder's
                            // entry in groupList.
                            LocalPhotoModel firstPhotoModel = new LocalPhotoModel(path, bucketName, false);
                            LocalPhotoModel photoModel = new LocalPhotoModel(path, bucketName,false);
                            // Rows with no positive time are grouped under the "未知时间" label, and
                            // their model keeps no time.
                            String iso = "未知时间";
                            if (time > 0) {
                                firstPhotoModel.setTime(time);
                                Date date = new Date(time);
                                iso = DateTimeUtils.formatIsoDate(date);
                                calendar.setTime(date);
                                String week = DateTimeUtils.getWeekdayName(calendar);
                                iso = iso + "，" + week;
                                if (iso.equals(todayDateLabel)) {
                                    iso = todayLabel;
                                } else if (iso.equals(yesterdayDateLabel)) {
                                    iso = yesterdayLabel;
                                }
                            }
                            // A folder counts as new if its name is not yet a key in
                            // timeGroupsByGroup; that key is written below for every row, so each
                            // folder is added to groupList once.
                            String timeGroupKey = bucketName + iso;
                            if (!timeGroupsByGroup.containsKey(bucketName)) {
                                groupList.add(photoModel);
                            }
                            // Locked because onGroupClick copies these lists on the main thread
                            // while this loop may still be appending.
                            synchronized (photosByGroup) {
                                addToGroupMap(photosByGroup, firstPhotoModel, timeGroupKey, false);
                                addToGroupMap(photosByGroup, firstPhotoModel, ALL_PHOTOS_LABEL + iso, false);
                            }
                            addToGroupMap(timeGroupsByGroup, new TimeGroupModel(iso, time), bucketName, true);
                            addToGroupMap(timeGroupsByGroup, new TimeGroupModel(iso, time), ALL_PHOTOS_LABEL, true);
                        }
                    } while (!imageCursor.isClosed() && imageCursor.moveToNext());
                }
                if (imageCursor != null && !imageCursor.isClosed()) {
                    imageCursor.close();
                }
                // The order matters: the "all photos" entry takes its cover before addCameraItem
                // puts the camera entry at the head of today's list.
                addAllPhotosGroup();
                updateGroupCounts();
                addCameraItem();
                return shouldLoadRemainingPhotos;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (imageCursor != null && !imageCursor.isClosed()) {
                imageCursor.close();
            }
        } catch (Throwable t) {
            if (imageCursor != null && !imageCursor.isClosed()) {
                imageCursor.close();
            }
        }
        if (imageCursor != null && !imageCursor.isClosed()) {
            imageCursor.close();
        }
        return false;
    }

    /**
     * Creates the list for a key the first time it is seen, then adds through insertSorted; unique
     * is true for day groups and false for photos.
     */
    private <T extends TimeGetter> void addToGroupMap(HashMap<String, LinkedList<T>> groupMap, T timeGetter, String groupName, boolean unique) {
        if (groupMap != null) {
            LinkedList<T> timeableList = groupMap.get(groupName);
            if (timeableList == null) {
                timeableList = new LinkedList<>();
                groupMap.put(groupName, timeableList);
            }
            insertSorted(timeableList, timeGetter, unique);
        }
    }

    /**
     * Flattens a folder into adapter rows: one header row per day group, then that day's photos,
     * e.g. [header today, photo, photo, header yesterday, photo]. A header and its photo list are
     * always created together in queryImages or addCameraItem.
     */
    private ArrayList<PhotoRecyclerItemModel> buildRecyclerItems(String selectedGroup) {
        ArrayList<PhotoRecyclerItemModel> photoRecyclerItemModels = new ArrayList<>();
        LinkedList<TimeGroupModel> groups = timeGroupsByGroup.get(selectedGroup);
        if (groups != null) {
            for (TimeGroupModel group : groups) {
                photoRecyclerItemModels.add(new PhotoRecyclerItemModel(group));
                LinkedList<LocalPhotoModel> photosInGroup = photosByGroup.get(selectedGroup + group.getName());
                final int size = photosInGroup.size();
                for (int k = 0; k < size; k++) {
                    photoRecyclerItemModels.add(new PhotoRecyclerItemModel(photosInGroup.get(k)));
                }
            }
        }
        return photoRecyclerItemModels;
    }

    /**
     * The camera entry asks the host to open the camera. In multi mode a tap opens the preview at
     * the photo's index in currentPhotos; in single mode a tap confirms that one photo at once.
     */
    @Override
    public void onPhotoClick(LocalPhotoModel photoModel) {
        if (ADD_ITEM_KEY.equals(photoModel.getPath())) {
            if (viewClickListener != null) {
                viewClickListener.onAddItemClick();
            }
        } else {
            if (!isSingleMode()) {
                viewClickListener.onPreviewClick(currentPhotos.indexOf(photoModel));
            } else {
                if (viewClickListener != null) {
                    ArrayList<LocalPhotoModel> selectedPhotos = new ArrayList<>();
                    selectedPhotos.add(photoModel);
                    viewClickListener.onConfirm(selectedPhotos);
                }
            }
        }
    }

    /**
     * Toggles one photo. position -1, from selectPhotoAt, means no grid row is refreshed.
     */
    @Override
    public void onPhotoChecked(LocalPhotoModel photoModel, int position) {
        if (ADD_ITEM_KEY.equals(photoModel.getPath())) {
            if (viewClickListener != null) {
                viewClickListener.onAddItemClick();
            }
            return;
        }

        boolean isSelected = !photoModel.isSelected();
        // Refuses to add past maxPhoto; taking a photo out is always allowed.
        if (isSelected && selectedList.size() >= maxPhoto) {
            ToastUtils.showShort("最多选择" + maxPhoto + "张图片");
            return;
        }
        photoModel.setSelected(isSelected);

        if (isSelected) {
            selectedList.add(photoModel);
            // A new pick is always last, so its number is the list size, e.g. the third pick gets
            // 3.
            if (position >= 0) {
                photoModel.setSelectedNumber(selectedList.size());
                photoAdapter.notifyItemChanged(position);
            }
        } else {
            // Removing the last pick leaves the numbers of the others as they are, so only its own
            // row is refreshed.
            if (selectedList.indexOf(photoModel) == selectedList.size() - 1) {
                selectedList.remove(photoModel);
                if (activity != null) {
                }
                if (position >= 0) {
                    photoAdapter.notifyItemChanged(position);
                }
            } else {
                // Removing an earlier pick renumbers the rest, e.g. [A=1, B=2, C=3] minus B gives
                // [A=1, C=2]. The visible holders are refreshed directly so every number on screen
                // changes.
                selectedList.remove(photoModel);
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedList.get(i).setSelectedNumber(i + 1);
                }
                int fromItem = gridLayoutManager.findFirstVisibleItemPosition();
                int toItem = gridLayoutManager.findLastVisibleItemPosition();

                for (int i = fromItem; i <= toItem; i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(gridLayoutManager.findViewByPosition(i));
                    if (viewHolder != null && viewHolder instanceof PhotoItemViewHolder) {
                        ((PhotoItemViewHolder) viewHolder).updateCheckState();
                    }
                }
            }
        }
        if (bigImageWindow != null) {
            bigImageWindow.setChecked(isSelected);
        }
        updateTopBarRightText();
    }

    /**
     * The day header's checkbox: isChecked is read as the wanted state, and the day's photos in
     * the folder shown are all selected or all cleared.
     */
    @Override
    public void onGroupClick(TimeGroupModel group) {
        final String currentGroupName = selectedGroup.getBucketName();
        LinkedList<LocalPhotoModel> photoInCurrentGroup;
        // Works on a copy taken under the same lock the loader uses, so loading on the I/O thread
        // cannot change the list during the loops.
        synchronized (photosByGroup) {
            LinkedList<LocalPhotoModel> groupPhotos = photosByGroup.get(currentGroupName + group.getName());
            photoInCurrentGroup = groupPhotos == null ? null : new LinkedList<>(groupPhotos);
        }
        if (photoInCurrentGroup != null) {
            int size = photoInCurrentGroup.size();
            boolean isSelected = group.isChecked();
            if (!isSelected) {
                for (int i = 0; i < size; i++) {
                    LocalPhotoModel photoModel = photoInCurrentGroup.get(i);
                    if (photoModel.isSelected()) {
                        photoModel.setSelected(false);
                        selectedList.remove(photoModel);
                    }
                }
            } else {
                int unselectedCount = 0;
                for (LocalPhotoModel model : photoInCurrentGroup) {
                    if (!model.isSelected() && !ADD_ITEM_KEY.equals(model.getPath())) {
                        unselectedCount++;
                    }
                }
                // All or nothing: e.g. with maxPhoto 9, 7 already picked and 3 unpicked photos
                // that day, 10 > 9, so nothing is added and the checkbox is reset.
                if (selectedList.size() + unselectedCount > maxPhoto) {
                    group.setChecked(false);
                    ToastUtils.showShort("最多只能选择" + maxPhoto + "张照片");
                } else {
                    // Goes from the end of the newest-first list, so the oldest photo of the day
                    // is added, and numbered, first.
                    for (int j = size - 1; j >= 0; --j) {
                        LocalPhotoModel photoModel = photoInCurrentGroup.get(j);
                        if (!photoModel.isSelected() && !ADD_ITEM_KEY.equals(photoModel.getPath())) {
                            photoModel.setSelected(true);
                            selectedList.add(photoModel);
                        }
                    }
                }
            }

            // Renumbers the whole selection after either branch, since clearing a day can leave
            // gaps.
            for (int k = 0; k < selectedList.size(); k++) {
                LocalPhotoModel photoModel = selectedList.get(k);
                photoModel.setSelectedNumber(k + 1);
            }
            updateTopBarRightText();
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The window is created once, on first use, with currentPhotos and the listeners below; later
     * calls only show it at initPos and update the count.
     */
    public void showBigImage(final int initPos) {
        if (bigImageWindow == null) {
            bigImageWindow = new BigImageWindow(activity, currentPhotos, 2);
            bigImageWindow.setRightClickListener((index, photoModel) -> {
                if (viewClickListener != null) {
                    viewClickListener.onConfirm(selectedList);
                }
            });
            bigImageWindow.setItemSelectedListener((photo, isSelected) -> {
                photo.setSelected(isSelected);
                // Clearing resets the number to -1 and renumbers the rest; a photo not in
                // selectedList ends the callback without redrawing.
                if (!isSelected) {
                    photo.setSelectedNumber(-1);
                    int index = selectedList.indexOf(photo);
                    if (index != -1) {
                        selectedList.remove(photo);
                        for (int i = 0; i < selectedList.size(); i++) {
                            selectedList.get(i).setSelectedNumber(i + 1);
                        }
                    } else {
                        return;
                    }
                } else {
                    selectedList.add(photo);
                    photo.setSelectedNumber(selectedList.size());
                }
                bigImageWindow.setSelectedCount(selectedList.size());
                photoAdapter.notifyDataSetChanged();
                updateTopBarRightText();
            });
            bigImageWindow.setMaxCount(maxPhoto);
            bigImageWindow.restoreWindowState();
        }
        bigImageWindow.show(activity, initPos);
        bigImageWindow.setSelectedCount(selectedList.size());
    }

    /**
     * Runs on the main thread after each page. It re-selects the folder whose name matches
     * groupName, draws it, applies any preselected photos and, after the first page only, scrolls
     * to scrollPosition.
     */
    private void finishLoading(boolean shouldScroll) {
        // 设置当前显示的组为选中状态
        for (LocalPhotoModel localPhotoGroup : groupList) {
            if (localPhotoGroup.getBucketName().equals(groupName)) {
                selectedGroup = localPhotoGroup;
                localPhotoGroup.setSelected(true);
                break;
            }
        }
        updateTopBarRightText();
        showGroup(selectedGroup);
        if (preselectedPhotos != null && preselectedPhotos.size() > 0) {
            refreshSelection();
        }
        if (shouldScroll) {

            // Delayed by 100 ms so the grid has laid out the new rows before the scroll.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    gridLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }
            }, 100);
        }
    }

    /**
     * Opens the group list with slide and fade-in animations and switches the arrow and the right
     * button's label.
     */
    private void showGroupList() {
        topBar.setCenterDrawables(null, null, getResources().getDrawable(R.drawable.ic_poi_drop_up), null);
        groupListLayout.setVisibility(View.VISIBLE);
        Animation slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_top);
        Animation fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        slideInAnim.setDuration(300);
        fadeInAnim.setDuration(300);
        groupListView.startAnimation(slideInAnim);
        groupListLayout.startAnimation(fadeInAnim);
        updateTopBarRightText();
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    private void setTitleForDone(String title) {
        this.doneTitle = title;
    }

    private void setMaxPhoto(int maxPhoto) {
        this.maxPhoto = maxPhoto;
    }

    private void setOneDaySelection(boolean oneDay) {
        this.oneDaySelection = oneDay;
    }
    //endregion

    //region Public Methods
    public void refreshSelection() {
        // On the first call after setSelectedPhotoList, the preselected photos replace
        // selectedList. Each call marks the grid rows found in selectedList, by equals, and gives
        // them their 1-based position as their number. The list is then sorted by number, e.g.
        // picks numbered 2 and 1 become [1, 2].
        if (preselectedPhotos != null) {
            if (!selectionApplied) {
                selectionApplied = true;
                selectedList.clear();
                selectedList.addAll(preselectedPhotos);
            }
            List<PhotoRecyclerItemModel> allPhotos = photoAdapter.getItems();
            for (PhotoRecyclerItemModel item : allPhotos) {
                int index = selectedList.indexOf(item.getPhoto());
                if (index > -1) {
                    item.getPhoto().setSelected(true);
                    item.getPhoto().setSelectedNumber(index + 1);
                }
            }
        }
        Collections.sort(selectedList, new Comparator<LocalPhotoModel>() {
            @Override
            public int compare(LocalPhotoModel o1, LocalPhotoModel o2) {
                return o1.getSelectedNumber() - o2.getSelectedNumber();
            }
        });
        updateTopBarRightText();
        photoAdapter.notifyDataSetChanged();
    }

    public int getMaxPhoto() {
        return maxPhoto;
    }

    public ArrayList<LocalPhotoModel> getPhotoSelectedList() {
        return selectedList;
    }

    /**
     * Hands new lists holding the current photos and the selection to PhotoPickerPreviewActivity
     * through its static setters.
     */
    public void openPreview() {
        ArrayList<LocalPhotoModel> photos = new ArrayList<>();
        photos.addAll(currentPhotos);
        PhotoPickerPreviewActivity.setPhotoList(photos);

        ArrayList<LocalPhotoModel> selectedPhotos = new ArrayList<>();
        selectedPhotos.addAll(selectedList);
        PhotoPickerPreviewActivity.setSelectedPhotos(selectedPhotos);
    }

    /**
     * Indexes into selectedList rather than the grid, so the photo found is always selected and
     * this call takes it out; an index at or past the size is ignored.
     */
    public void selectPhotoAt(int position) {
        if (position < selectedList.size()) {
            LocalPhotoModel photo = selectedList.get(position);
            onPhotoChecked(photo, -1);
        }
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnabled = previewEnable;
    }

    /**
     * Clears selectionApplied so the next refreshSelection, or the next finishLoading, replaces
     * selectedList with these photos.
     */
    public void setSelectedPhotoList(ArrayList<LocalPhotoModel> photos) {
        this.preselectedPhotos = photos;
        this.selectionApplied = false;
    }

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    //endregion

    public interface OnViewClickListener {
        /**
         * onConfirm gets the picked photos; in multi mode this is the live selectedList, not a
         * copy. onPreviewClick gets an index into currentPhotos.
         */
        void onConfirm(ArrayList<LocalPhotoModel> photos);
        void onCancel();
        void onPreviewClick(int position);
        void onAddItemClick();
    }

    public interface OnScrollListener {
        /**
         * Receives the first fully visible grid position each time scrolling stops.
         */
        void onScrollSettled(int position);
    }

    /**
     * Used by finishLoading after the first page to restore a grid position, e.g. one saved
     * through OnScrollListener.
     */
    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }
}
