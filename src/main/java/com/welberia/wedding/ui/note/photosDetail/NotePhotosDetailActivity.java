/*
 * Full-screen pager over the photos of one note, opened through the route "/note/photos/detail"
 * with the note and a start index as intent extras. onCreate reads the extras, fills the photos
 * list, hands that same list to a NotePhotoDetailPageAdapter with an empty water mark, jumps to
 * the requested page and keeps the "current / total" label in step with page changes. loadPhotos
 * also configures the CardOperation bar for the note.
 */
package com.welberia.wedding.ui.note.photosDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.widgets.CardOperation;
import com.welberia.wedding.widgets.ScaleViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/note/photos/detail")
public class NotePhotosDetailActivity extends BaseLifeCycleActivity  {

    public static final String EXTRA_NOTE_INFO = "note_info";
    public static final String EXTRA_PHOTO_INDEX = "note_phot_index";

    public Note note;

    public int photoIndex;

    public NotePhotoDetailPageAdapter adapter;

    public List<NotePhoto> photos = new ArrayList<>();

    @BindView(R.id.vpBigImg)
    public ScaleViewPager vpBigImg;
    @BindView(R.id.tv_page)
    public TextView tvTitle;
    @BindView(R.id.rlTitleBar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.layout_behavior)
    public FrameLayout layoutBehavior;
    @BindView(R.id.irOperation)
    public CardOperation interRactiveOperation;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_photos_detail);
        getIntent();
        // The note is read as a Parcelable and the index defaults to 0 when the extra is missing.
        note = getIntent().getParcelableExtra(EXTRA_NOTE_INFO);
        photoIndex = getIntent().getIntExtra(EXTRA_PHOTO_INDEX, 0);
        // Photos must be loaded before the adapter is built, because getCount reads the size of
        // the very list the adapter keeps a reference to.
        loadPhotos();
        adapter = new NotePhotoDetailPageAdapter(getSupportFragmentManager(), photos, "");
        vpBigImg.setAdapter(adapter);
        vpBigImg.setCurrentItem(photoIndex);
        // The label uses getCurrentItem, not photoIndex, so it shows the page the pager actually
        // settled on; e.g. index 2 of 10 photos prints "3 / 10".
        tvTitle.setText((vpBigImg.getCurrentItem() + 1) + " / " + photos.size());
        vpBigImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText((position + 1) + " / " + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void loadPhotos() {
        // Clearing first keeps a repeated call from duplicating photos.
        photos.clear();
        // The bar's own share action is hidden whether or not a note was passed.
        interRactiveOperation.setShareVisible(false);
        if(note != null) {
            note.getId();
            ivRight.setVisibility(View.VISIBLE);
            interRactiveOperation.bindNoteStats(note);

            // The cast assumes every note passed here is a PhotoNote; any other Note subtype
            // throws ClassCastException.
            PhotoNote photoNote = (PhotoNote) note;
            for(int i = 0, size = photoNote.photos.size(); i < size; i++) {
                NotePhoto photo = photoNote.photos.get(i);
                photos.add(photo);
            }
        }
        interRactiveOperation.setOpertionListener(operationListener);
    }

    @OnClick({R.id.iv_right})
    public void onMoreClick(View view) {
    }

    @OnClick(R.id.iv_share)
    public void onShareClick(View view) {
    }

    public CardOperation.OnOperationListener operationListener = new CardOperation.OnOperationListener() {
        @Override
        public void onFavoriteClick(View view) {
        }

        @Override
        public void onLikeClick(View view) {
        }

        @Override
        public void onCommentClick(View view) {
        }

        @Override
        public void onShareClick(View view) {
        }
    };
}
