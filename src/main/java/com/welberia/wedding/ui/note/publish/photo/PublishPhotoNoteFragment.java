/*
 * Drives the screen where a user writes or edits a photo note: a description field with @mentions
 * and #tags, a horizontal strip of chosen photos with an ItemTouchHelper attached, and publish and
 * back controls. The arguments choose between new mode, which opens the photo picker at once, and
 * edit mode, which loads a stored note into an edit document. The photos list is shared with the
 * strip's adapter, so picker, editor and delete results change that list in place and then notify
 * the adapter. Publishing hides the keyboard, shows progress and asks the presenter to check the
 * note. On success the fragment saves a local document if it has none, hands both documents to the
 * publish engine and finishes the activity.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welberia.wedding.R;
import com.welberia.wedding.cache.UserManager;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.data.model.note.ZoneTagEntity;
import com.welberia.wedding.event.AtEvent;
import com.welberia.wedding.publish.PublishEngine;
import com.welberia.wedding.publish.PublishModel;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.note.publish.model.PhotoNoteEditDocument;
import com.welberia.wedding.ui.photoeditor.PhotoListEditorActivity;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.InputMethodUtil;
import com.welberia.wedding.widgets.AtEditText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishPhotoNoteFragment extends BaseFragment implements PublishPhotoNoteContract.View {

    /**
     * Bundle keys; ARG_PHOTO_LIST is also the extra read back from the picker and photo editor
     * results.
     */
    public static final String ARG_PHOTO_LIST = "photoList";
    public static final String ARG_PHOTO_NOTE = "photoNote";
    public static final String ARG_DOCUMENT = "document";
    public static final String ARG_IS_EDIT = "isEdit";
    /**
     * Request codes for the screens this fragment starts; handleActivityResult routes results by
     * these values.
     */
    public static final int REQUEST_SECOND_EDIT = 1;
    public static final int REQUEST_ACTIVITY = 2;
    public static final int REQUEST_PHOTO_PICK = 3;
    public static final int REQUEST_ELSE_TAG = 57;
    @BindView(R.id.etPic)
    public AtEditText etPic;
    @BindView(R.id.ivAddAt)
    public ImageView ivAddAt;
    @BindView(R.id.ivAddPhoto)
    public ImageView ivAddPhoto;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvPublish)
    public TextView tvPublish;
    @BindView(R.id.tvPublishPic)
    public TextView tvPublishPic;
    @BindView(R.id.ivOrigin)
    public ImageView ivOrigin;
    @BindView(R.id.ivShowOrigin)
    public ImageView ivShowOrigin;
    @BindView(R.id.rvChoosedPhoto)
    public RecyclerView rvChoosedPhoto;
    @BindView(R.id.tv_activity)
    public TextView tvActivity;
    @BindView(R.id.tvDescCount)
    public TextView tvDescCount;
    public ProgressDialog progressDialog;
    /**
     * Current photo selection; the adapter is built over this same list, so it has to be changed
     * in place rather than reassigned after onViewCreated.
     */
    public ArrayList<PhotoEditModel> photos;
    public DocumentEntity document;
    public PublishPhotoNoteContract.Presenter presenter;
    public PublishEngine publishEngine;
    public boolean isEditMode;
    /**
     * Collects the content, photos, origin flag, activity and mentions that submitNote passes to
     * the presenter.
     */
    public PhotoNoteEditDocument editDocument;
    public SelectedPhotoAdapter photoAdapter;
    /**
     * Minimum shift of the root view's bottom edge, in pixels, counted as the keyboard opening or
     * closing; at 0 any shift counts.
     */
    public int keyboardHeight = 0;
    public Handler handler = new Handler();
    public boolean isKeyboardShown;
    /**
     * True only when the edit document had no activity when the view was created; it gates the
     * activity label's click.
     */
    public boolean canChangeActivity;
    public boolean isReady;
    public boolean shouldOpenPicker;
    /**
     * Set once the description differs from the edit document's content; together with
     * isPicChanged it picks which exit dialog showExitDialog opens.
     */
    public boolean isDescChanged;
    /**
     * Set by the same text comparison as isDescChanged, but only in edit mode.
     */
    public boolean isPicChanged;
    public boolean isFlagged;
    /**
     * Where the last '#' was typed; the tag returned from the tag screen goes there.
     */
    public int tagPosition;

    /**
     * Builds a new-note fragment over the given photos; edit mode is forced off, so readArguments
     * creates an empty edit document.
     */
    public static PublishPhotoNoteFragment newInstance(ArrayList<PhotoEditModel> items) {
        PublishPhotoNoteFragment fragment = new PublishPhotoNoteFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PHOTO_LIST, items);
        args.putBoolean(ARG_IS_EDIT, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment for an existing note and its local document; isEdit decides whether the
     * note is loaded into the edit document.
     */
    public static PublishPhotoNoteFragment newEditInstance(PhotoNote photoNote, DocumentEntity document, boolean isEdit) {
        PublishPhotoNoteFragment fragment = new PublishPhotoNoteFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO_NOTE, photoNote);
        args.putParcelable(ARG_DOCUMENT, document);
        args.putBoolean(ARG_IS_EDIT, isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Edit instances store no photo list, so this is null there and is replaced below by
            // an empty list so later size() calls work.
            photos = bundle.getParcelableArrayList(ARG_PHOTO_LIST);
            PhotoNote photoNote = bundle.getParcelable(ARG_PHOTO_NOTE);
            document = bundle.getParcelable(ARG_DOCUMENT);
            isEditMode = bundle.getBoolean(ARG_IS_EDIT, false);
            // Without edit mode the passed note is ignored and a blank document is used.
            if (isEditMode)
                editDocument = new PhotoNoteEditDocument(photoNote);
            else
                editDocument = new PhotoNoteEditDocument();
            if (photos == null)
                photos = new ArrayList<>();
        }


    }

    public boolean supportsSwipeBack() {
        return false;
    }

    @Override
    public void showError(Throwable e) {
        // Runs both when the check refuses the note and when the request fails; the progress
        // dialog opened by the publish tap is closed first.
        dismissProgress();
        ToastUtils.showShort("发布失败，请稍后重试");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_note;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and the publish engine get the same wedding API from the repository
        // singleton.
        presenter = new PublishPhotoNotePresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        publishEngine = new PublishEngine(RemoteRepository.getInstance(getContext()).getWeddingApi());
        rvChoosedPhoto.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the fragment's own photos list, so in-place changes show after
        // notifyDataSetChanged.
        photoAdapter = new SelectedPhotoAdapter(getActivity(), true, photos, deletePhotoListener, previewPhotoListener, addPhotoListener);
        rvChoosedPhoto.setAdapter(photoAdapter);
        setupViews();
        presenter.attachView(this);
        photoAdapter.notifyDataSetChanged();
        rvChoosedPhoto.scrollToPosition(editDocument.getPhotos().size());
        // Text is restored before bindListeners, so the text stream's first value is the restored
        // content, which matches the document and sets no change flag.
        restoreEditState();
        bindListeners();
        // New notes open the picker straight away, with the camera off and room for nine minus the
        // photos already passed in.
        if (!isEditMode) {
            shouldOpenPicker = true;
            openPhotoPicker(photos, false);
        }
        canChangeActivity = editDocument.getActivity() == null;
        // Attaches drag handling to the strip through a callback over the same adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(photoAdapter, true));
        itemTouchHelper.attachToRecyclerView(rvChoosedPhoto);
    }

    private void bindListeners() {
        // throttleFirst passes the first tap and drops further taps for two seconds, so a burst of
        // taps submits once.
        RxView.clicks(tvPublish)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String desc = etPic.getText().toString();
                    // Publishing needs at least one photo; otherwise only a toast is shown and no
                    // progress dialog opens.
                    if (photos.size() > 0) {
                        InputMethodUtil.hideSoftInput(getActivity());
                        showProgress();
                        submitNote();
                    } else {
                        ToastUtils.showShort("请添加图片！");
                    }
                });
        RxTextView.textChanges(etPic)
                .subscribe(charSequence -> {
                    String content;
                    // Runs of blank lines are collapsed: "a\n\n\nb" becomes "a\n\nb" after one
                    // replaceAll pass and "a\nb" after the second, and setText then sends the
                    // cleaned text back through this same subscriber.
                    if (charSequence.toString().contains("\n\n")) {
                        content = charSequence.toString();
                        while (content.contains("\n\n")) {
                            content = content.replaceAll("\n\n", "\n");
                        }
                        // If the cleaned text is still over 1000 characters it is set without
                        // moving the cursor, and its re-emission lands in the truncating branch
                        // below.
                        if (content.length() <= 1000) {
                            etPic.setText(content);
                            etPic.setSelection(content.length());
                        } else {
                            etPic.setText(content);
                        }
                    } else if (charSequence.length() <= 1000) {
                        tvDescCount.setText(getString(R.string.publish_answer_max_count, "" + charSequence.length()));
                        // The comparison is against the content stored by the previous emission,
                        // and a flag once set stays set.
                        if (!isDescChanged && !TextUtils.equals(editDocument.getContent(), charSequence.toString())) {
                            isDescChanged = true;
                        }
                        if (!isPicChanged && isEditMode && !TextUtils.equals(editDocument.getContent(), charSequence.toString())) {
                            isPicChanged = true;
                        }
                        editDocument.setContent(charSequence.toString());
                    } else {
                        // Over-long text keeps its first 1000 characters, so a 1003-character
                        // paste loses 3, with the cursor at the end; the re-emitted text then
                        // passes through the branch above.
                        etPic.setText(charSequence.subSequence(0, 1000));
                        etPic.setSelection(1000);
                        tvDescCount.setText(getString(R.string.publish_answer_max_count, "1000"));
                        ToastUtils.showShort("描述不得超过1000字");
                    }
                });
        // tagWatcher is a plain TextWatcher, so it runs on every edit alongside the Rx text
        // stream.
        etPic.addTextChangedListener(tagWatcher);
        // Keyboard visibility is tracked from layout changes of the fragment's root view.
        getView().addOnLayoutChangeListener(layoutListener);
        etPic.setMaxAtCount(Integer.MAX_VALUE);
        // The label opens the photo list editor only while no activity is attached.
        tvActivity.setOnClickListener(v -> {
            if (canChangeActivity) {
                RouterHelper.navigateToPhotoListEditor(getActivity(), REQUEST_ACTIVITY);
            } else {
                ToastUtils.showShort("不支持更改活动");
            }
        });
    }

    private void showProgress() {
        // One dialog is created on first use and reused for every later publish.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    private void setupViews() {
        if (isEditMode) {
            tvPublish.setText(R.string.save);
            tvPublishPic.setText("编辑图片");
        }
        // The origin icon mirrors the document's selected flag, which onClick toggles.
        ivOrigin.setImageResource(editDocument.isSelected() ? R.mipmap.icon_origin_checked : R.mipmap.icon_origin_uncheck);
        etPic.setHint("关于这些图片，你有什么想分享的小故事？");
        // The label starts hidden; updateActivityLabel changes only its text and selected state.
        tvActivity.setVisibility(View.GONE);
    }

    private void submitNote() {
        // The title is fixed, and an empty description gets a default text before the check
        // request is sent.
        editDocument.setTitle("图文笔记");
        if (TextUtils.isEmpty(editDocument.getContent())) {
            editDocument.setContent("分享笔记");
        }
        // The document takes the photos list only here, so until submit the selection lives in
        // photos alone.
        editDocument.setPhotos(photos);
        if (!editDocument.getPhotos().isEmpty()) {
            presenter.saveEditDocument(editDocument);
        }

    }

    /**
     * A click on ivOrigin leaves the keyboard as it is; the others hide it.
     */
    @OnClick({R.id.ivBack, R.id.ivAddPhoto, R.id.ivOrigin})
    public void onClick(View view) {
        if (view.getId() != R.id.ivOrigin)
            InputMethodUtil.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.ivAddPhoto:
                // The picker opens with the camera allowed here, unlike the automatic pick in new
                // mode.
                openPhotoPicker(photos, true);
                break;
            case R.id.ivBack:
                showExitDialog();
                break;
            case R.id.ivOrigin:
                // Flips the document's selected flag and redraws the icon from the new value.
                editDocument.setSelected(!editDocument.isSelected());
                ivOrigin.setImageResource(editDocument.isSelected() ? R.mipmap.icon_origin_checked : R.mipmap.icon_origin_uncheck);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        dismissProgress();
        // User info and the note list are refreshed before the local save and the publish
        // hand-off.
        UserManager.getInstance().refreshUserInfo();
        UserManager.getInstance().refreshNoteList();
        // A new note has no local document, so one is made with the description as its title and
        // saved through the presenter; assigning it to document keeps the model below non-null.
        if (document == null) {
            DocumentEntity documentEntity = new DocumentEntity();
            documentEntity.setDocument("测试文档");
            documentEntity.setTitle(editDocument.getContent());
            documentEntity.setStatus(1);
            documentEntity.setType(1);
            presenter.saveDocument(documentEntity);
            document = documentEntity;
        }
        // The publish engine gets both the local document and the edit document, after which the
        // host activity is finished.
        PublishModel model = new PublishModel();
        model.setDocument(document);
        model.setEditDocument(editDocument);
        publishEngine.publish(model);
        getActivity().finish();
    }

    private void dismissProgress() {
        // cancel runs only on a dialog that exists and is showing, so this is harmless when no
        // publish was started.
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    public void showExitDialog() {
        // Only one dialog opens; a changed description takes precedence over a photo change, and
        // the last branch runs when neither is flagged.
        if (isDescChanged) {
            // Here the confirm button discards the changes and finishes the activity.
            new AlertDialog.Builder(getActivity(), R.style.WelbeRiaAlerDialogStyle)
                    .setTitle(R.string.alert_prompt)
                    .setMessage("刚才修改的内容将会被丢弃")
                    .setPositiveButton(R.string.main_confirm, (dialog, which) -> getActivity().finish())
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else if (isPicChanged) {
            // In this dialog the positive button stays on the screen and the negative one
            // finishes.
            new AlertDialog.Builder(getActivity(), R.style.WelbeRiaAlerDialogStyle)
                    .setTitle(R.string.alert_prompt)
                    .setMessage("图片还未保存，确定要离开吗？")
                    .setPositiveButton(R.string.publish_continue_btn, (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(R.string.publish_back_btn, (dialog, which) -> getActivity().finish())
                    .create().show();
        } else {
            // With no change flagged, the positive button only closes the dialog and the negative
            // one finishes.
            new AlertDialog.Builder(getActivity(), R.style.WelbeRiaAlerDialogStyle)
                    .setTitle(R.string.alert_prompt)
                    .setMessage("离开后，内容将不再保留。")
                    .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(R.string.publish_back_btn, (dialog, which) -> getActivity().finish())
                    .create().show();
        }


    }

    private void updateActivityLabel() {
        // A set activity shows its title in the selected state; otherwise the default label is
        // shown unselected.
        if (editDocument.getActivity() != null) {
            tvActivity.setText(editDocument.getActivity().title);
            tvActivity.setSelected(true);
        } else {
            tvActivity.setText("参加活动");
            tvActivity.setSelected(false);
        }
    }

    private void restoreEditState() {
        updateActivityLabel();
        etPic.setText(editDocument.getContent());
        // Each stored mention's nickname is appended to the field's mention list, then the spans
        // are refreshed once for all of them.
        if (editDocument.getAtEvents() != null && editDocument.getAtEvents().size() > 0) {
            List<AtEvent> ats = editDocument.getAtEvents();
            Observable.fromIterable(ats)
                    .subscribe(atEvent -> {
                        ArrayList<String> currentAts = etPic.getAts();
                        currentAts.add(atEvent.nickname);
                        etPic.setAts(currentAts);
                    });
            etPic.refreshSpans(true);

        }
        // The cursor goes to the end of the restored text; an empty field is skipped.
        if (etPic.getText().length() > 0)
            etPic.setSelection(etPic.getText().length());
    }

    public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A zero bottom occurs before the first layout, so such changes are ignored.
            if (oldBottom != 0 && bottom != 0) {
                // A bottom edge that moves up by more than keyboardHeight, for example from 1800
                // to 1100 (700 pixels), marks the keyboard shown; moving down by more marks it
                // hidden; smaller shifts change nothing.
                if (oldBottom - bottom > keyboardHeight) {
                    PublishPhotoNoteFragment.this.isKeyboardShown = true;
                } else if (bottom - oldBottom > keyboardHeight) {
                    PublishPhotoNoteFragment.this.isKeyboardShown = false;
                }
            }
        }
    };

    public TextWatcher tagWatcher = new TextWatcher() {
        // Hold the count of '#' characters before and after each edit.
        private int previousCount;
        private int sequenceCount;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Counts every '#' in the text as it was before the change.
            previousCount = 0;
            Matcher matcher = Pattern.compile("#").matcher(charSequence);
            while (matcher.find()) {
                previousCount++;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            sequenceCount = 0;
            Matcher matcher = Pattern.compile("#").matcher(charSequence);
            while (matcher.find()) {
                sequenceCount++;
            }
            // A tag is started only when the edit added a '#' by inserting exactly one character,
            // so pasting text containing '#' does not open the tag screen.
            if (previousCount < sequenceCount && count == 1) {
                // The '#' is removed at once and comes back with the chosen tag; the nested
                // setText runs this watcher again with fewer '#', so this branch is not
                // re-entered.
                tagPosition = start;
                etPic.setText(new StringBuffer(charSequence).deleteCharAt(start));
                //delete '#'
                ZoneTagEntity entity = new ZoneTagEntity();
                entity.setTagText(etPic.getText().toString());
                ElseTagActivity.start(getActivity(), REQUEST_ELSE_TAG);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Second edits replace the selection, picks append to it and tag results insert text; any
        // other code is ignored.
        switch (requestCode) {
            case REQUEST_SECOND_EDIT:
                replacePhotos(resultCode, data);
                break;
            case REQUEST_PHOTO_PICK:
                handlePhotoResult(resultCode, data);
                break;
            case REQUEST_ELSE_TAG:
                if (resultCode == Activity.RESULT_OK) {
                    PhotoTag tag = data.getParcelableExtra(PhotoListEditorActivity.TAP_PID_TAG_KEY);
                    // end lies just past the inserted '#tag': tagPosition 5 with tag "travel"
                    // gives 5 + 1 + 6 = 12, and Math.min keeps the cursor inside the text.
                    int end = tagPosition + 1 + tag.user_tag.length();
                    etPic.getText().insert(tagPosition, "#" + tag.user_tag);
                    etPic.setSelection(Math.min(end, etPic.length()));
                }
                // The keyboard is reopened whether or not a tag was chosen.
                InputMethodUtil.showSoftInput(getActivity());
                break;
            default:
                break;
        }

    }

    private void handlePhotoResult(int resultCode, Intent data) {
        // Only an OK result that carries the photo list extra changes anything.
        if (resultCode == Activity.RESULT_OK && data.hasExtra(ARG_PHOTO_LIST)) {
            ArrayList<PhotoEditModel> newPhotos = data.getParcelableArrayListExtra(ARG_PHOTO_LIST);
            // New picks are appended, since the picker was opened with only the remaining room.
            photos.addAll(newPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void replacePhotos(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data.hasExtra(ARG_PHOTO_LIST)) {
            ArrayList<PhotoEditModel> newPhotos = data.getParcelableArrayListExtra(ARG_PHOTO_LIST);
            // The editor returns the whole list, so the selection is cleared and refilled in place
            // to keep the adapter's list reference.
            photos.clear();
            photos.addAll(newPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void openPhotoPicker(ArrayList<PhotoEditModel> selectedPhotos, boolean allowcamera) {
        // For example, 3 chosen photos leave 6 slots for the picker.
        int canAdded = 9 - selectedPhotos.size();
        // The picker's own selection holds only new picks (its photoList extra is read as local
        // photos, which these edit models are not), so the chosen photos are not passed to it.
        RouterHelper.navigateToPhotoPicker(getActivity(), 1, null, canAdded, allowcamera, REQUEST_PHOTO_PICK);
    }

    public View.OnClickListener deletePhotoListener = v -> {
        // The tapped index is read from the view's tag_position tag.
        int position = (Integer) v.getTag(R.id.tag_position);
        // The shown photos are the photos list; the edit document holds them only from submit on.
        photos.remove(position);
        photoAdapter.notifyDataSetChanged();
        rvChoosedPhoto.scrollToPosition(PublishPhotoNoteFragment.this.editDocument.getPhotos().size());
    };
    public View.OnClickListener previewPhotoListener = v -> {
        int position = (Integer) v.getTag(R.id.tag_position);
        // Opens the editor on all photos at the tapped index; its result returns under
        // REQUEST_SECOND_EDIT and replaces the list.
        RouterHelper.navigateToPhotoListEditorWithTags(getActivity(), photos, true, position, REQUEST_SECOND_EDIT);
    };
    public View.OnClickListener addPhotoListener = v -> {
        // The 9-photo limit is checked against the photos list, which holds the shown selection.
        if (photos.size() < 9) {
            openPhotoPicker(photos, true);
        } else {
            ToastUtils.showShort("最多支持九张图片");
        }
    };
}
