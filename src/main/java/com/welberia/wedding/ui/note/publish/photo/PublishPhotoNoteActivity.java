/*
 * Hosts the photo-note publishing screen as a single fragment inside a generic container layout,
 * tagged with its simple class name. Router extras are injected into the public fields during
 * onCreate, and the photo list from them is handed to the fragment (an edit hands it the note and
 * its draft document instead). Activity results and back presses are not handled here; they are
 * forwarded to that fragment, found again by its tag.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.SwipeBackUtil;

import java.util.ArrayList;

@Route(path = "/publish/note/photo")
public class PublishPhotoNoteActivity extends BaseActivity {

    /**
     * The injector reads these same literal keys, so renaming one here without changing it there
     * breaks injection.
     */
    public static final String EXTRA_PHOTO_NOTE = "photoNote";
    public static final String EXTRA_DOCUMENT = "document";
    public static final String EXTRA_IS_EDIT = "isEdit";
    public static final String EXTRA_PHOTO_LIST = "photoList";

    //是否继续编辑
    @Autowired(name = EXTRA_IS_EDIT)
    public boolean isEdit;
    @Autowired(name = EXTRA_PHOTO_NOTE)
    public PhotoNote photoNote;

    @Autowired(name = EXTRA_DOCUMENT)
    public DocumentEntity document;

    @Autowired(name = EXTRA_PHOTO_LIST)
    public ArrayList<PhotoEditModel> photoList;

    /**
     * Screens started with startActivityForResult on this activity, as ElseTagActivity.start does,
     * report here, so the result is passed on to the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PublishPhotoNoteFragment fragment = (PublishPhotoNoteFragment) getSupportFragmentManager().findFragmentByTag(PublishPhotoNoteFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * super is never called, so back never closes the screen directly; the fragment's exit dialog
     * handles it, and with no fragment found the press does nothing.
     */
    @Override
    public void onBackPressed() {
        PublishPhotoNoteFragment fragment = (PublishPhotoNoteFragment) getSupportFragmentManager().findFragmentByTag(PublishPhotoNoteFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.showExitDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is set up and then switched off at once for this screen.
        SwipeBackUtil.initSwipeBack(this);
        // Must run before the fragment is created, because it fills photoList, which newInstance
        // receives.
        ARouter.getInstance().inject(this);
        SwipeBackUtil.setSwipeBackEnabled(this, false);
        setContentView(R.layout.activity_with_fragment);
        // The tag given here is the one onActivityResult and onBackPressed search for.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, isEdit ? PublishPhotoNoteFragment.newEditInstance(photoNote, document, isEdit)
                            : PublishPhotoNoteFragment.newInstance(photoList), PublishPhotoNoteFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

}
