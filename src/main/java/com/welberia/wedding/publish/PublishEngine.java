/*
 * Publishes photo notes one model at a time: uploadingModels holds at most one active model, and
 * later submissions wait in queuedModels. Errors and completed uploads call startNextQueued, which
 * starts the first waiting model in state 4 or 5. A photo publish writes state 3, fetches upload
 * credentials, and uploads each pending photo in turn on a thread pool chosen by free memory. It
 * counts completed uploads, and when the count reaches the photo total it posts the note with the
 * photo list. Progress and results go out through RxBus and EventBusManager, and each state change
 * is copied onto the DocumentEntity and saved on the database executor.
 */
package com.welberia.wedding.publish;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welberia.wedding.AppExecutors;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.WeddingDatabase;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.data.model.upload.UploadParameters;
import com.welberia.wedding.data.model.upload.UploadPhotoResult;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.publish.event.FileUploadEvent;
import com.welberia.wedding.publish.event.PublishNoteEvent;
import com.welberia.wedding.publish.event.UploadPhotoProgress;
import com.welberia.wedding.rxbus.RxBus;
import com.welberia.wedding.ui.note.publish.model.EditDocument;
import com.welberia.wedding.ui.note.publish.model.PhotoNoteEditDocument;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.PerformanceUtils;
import com.welberia.wedding.util.SignUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.ta.utdid2.android.utils.StringUtils;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 发帖上传引擎
 */

public class PublishEngine {
  public static final String BAD_FILE_ID_MESSAGE = "publish with bad file id";

  /**
   * startPhotoPublish picks the 4-thread pool when more than 300 MB of memory is free and the
   * 2-thread pool otherwise. Because concatMap runs one upload at a time, the pool decides which
   * thread runs each upload, not how many run together.
   */
  public static final Executor LARGE_POOL_EXECUTOR = Executors.newFixedThreadPool(4);
  public static final Executor SMALL_POOL_EXECUTOR = Executors.newFixedThreadPool(2);

  public WeddingApi weddingApi;
  /**
   * recordFailure adds each failed model here once.
   */
  public List<PublishModel> failedModels = new ArrayList<>(8);
  public List<PublishModel> queuedModels = new ArrayList<>();
  /**
   * Holds the model currently being published; the size check in submitPublish and publish is what
   * keeps publishes serial.
   */
  public List<PublishModel> uploadingModels = new ArrayList<>(1);

  public WeddingRepository repository;
  public static final int TYPE_PHOTO = 1;
  public static final int STATUS_SUCCESS = 1;
  public static final int STATE_UPLOADING = 2;

  public PublishEngine(WeddingApi weddingApi) {
    this.weddingApi = weddingApi;
    // The repository is built from the application-wide database's document DAO and AppExecutors,
    // so the application instance must already exist.
    repository = WeddingRepository.getInstance(
        WeddingDatabase.getInstance(WApplication.getInstance().getApplicationContext()).documentDao(),
        AppExecutors.getInstance());
  }

  /**
   * 提交图片笔记的发布
   */
  public synchronized void submitPublish(final PublishModel model, final DocumentEntity document, final EditDocument editDocument) {
    // A null model is ignored. Clearing the stopped flag undoes the flag that finishPublish and
    // the upload error path set, so a stopped model can run again.
    if (model == null) {
      return;
    }

    model.setStopped(false);
    // A model starts at once only when the slot is free. A model that is already uploading is
    // ignored, and any other model is marked waiting and queued only once.
    if (uploadingModels.size() < 1) {
      uploadingModels.add(model);
      // Only photo documents are published; other types show a toast and leave
      // uploadingModels.
      if (document.getType() == TYPE_PHOTO) {
        // The cast requires that type-1 documents come with a PhotoNoteEditDocument; any other
        // EditDocument type throws ClassCastException here.
        startPhotoPublish(model, document, (PhotoNoteEditDocument) editDocument);
      } else {
        ToastUtils.showShort("源视频不见了呦");
        uploadingModels.remove(model);
      }
    } else if (!uploadingModels.contains(model)){
      // State 4 marks a model waiting; startNextQueued restarts models in this state or state 5.
      model.setState(4);
      if (!queuedModels.contains(model)) {
        queuedModels.add(model);
      }
    }
  }

  /**
   * 发布模型
   */
  public synchronized void publish(PublishModel model) {
    // Unlike submitPublish, this method takes the documents from the model and does not clear the
    // stopped flag. When the slot is busy it saves the waiting state through updateStatus and adds
    // the model to queuedModels without a duplicate check.
    if (model == null) {
      return;
    }

    if (uploadingModels.size() < 1) {
      uploadingModels.add(model);
      if (model.getDocument().getType() == TYPE_PHOTO) {
        startPhotoPublish(model, model.getDocument(), (PhotoNoteEditDocument) model.getEditDocument());
      }
      model.getDocument().getType();
    } else {
      // State 5 here marks a queued model; startNextQueued picks up models in state 4 or 5.
      updateStatus(model, 5);
      queuedModels.add(model);
    }
  }

  /**
   * Keeps the model state and the entity status equal, setting both on the caller's thread. The
   * entity is saved on the database executor so the caller does not wait on storage.
   */
  private void updateStatus(final PublishModel model, final int state) {
    model.setState(state);
    final DocumentEntity documentEntity = model.getDocument();
    documentEntity.setStatus(state);
    AppExecutors.getInstance().databaseExecutor().execute(() -> {
      repository.updateDocument(documentEntity);
    });
  }

  /**
   * 图片发布
   */
  private void startPhotoPublish(final PublishModel model, final DocumentEntity document, final PhotoNoteEditDocument editDocument) {
    // The engine lock is held only while the start is set up; the credential request and uploads
    // run later on other threads.
    synchronized (this) {
      // An empty photo list fails with -20001, which handlePublishError treats as final and passes
      // on to finishPublish.
      if (editDocument.getPhotos().size() <= 0) {
        handlePublishError(model, document, editDocument, -20001, "媒体数量为空", null);
      } else {
        updateStatus(model, 3);
        RxBus.getInstance().post(new FileUploadEvent(model.getDocument().getType(), 0));
        Executor poolExecutor;
        // The threshold is 300 * 1024 * 1024 = 314,572,800; free memory above it selects the
        // 4-thread pool.
        if (PerformanceUtils.getFreeMemory() > 300 * 1024 * 1024) {
          poolExecutor = LARGE_POOL_EXECUTOR;
        } else {
          poolExecutor = SMALL_POOL_EXECUTOR;
        }

        // One progress event object is reused and updated for every completed photo.
        UploadPhotoProgress progressEvent = new UploadPhotoProgress();
        // When no photo is still pending, the note is posted at once without requesting upload
        // credentials.
        if (editDocument.collectPendingPhotos().size() == 0) {
          dispatchPhotoNote(model, document, editDocument);
        } else {
          uploadPhotos(model, document, editDocument, poolExecutor, progressEvent);
        }
      }
    }
  }

  /**
   * 上传图片到又拍云
   */
  private void uploadPhotos(final PublishModel model,
                            final DocumentEntity document,
                            final PhotoNoteEditDocument editDocument,
                            Executor poolExecutor,
                            final UploadPhotoProgress progressEvent) {
    int userId = WApplication.getInstance().getUserCache().getUserId();
    String deviceId = DeviceUtils.getAndroidID();
    long timestamp = TimeUtils.getNowMills();
    // The nonce signs the same user id, fixed 2, device id and timestamp that are sent with the
    // request.
    String apiNonce = SignUtil.signRequestPaged(userId, 2, deviceId, timestamp, "22");
    // Credentials are fetched once per publish and stored on the model, so every photo upload in
    // this run uses the same policy, operator and signature.
    weddingApi.getUploadParameters(userId, 2, deviceId, timestamp, apiNonce)
              .subscribeOn(Schedulers.io())
              .flatMap(new Function<StatusResultResp<UploadParameters>, ObservableSource<PhotoEditModel>>() {
                @Override
                public ObservableSource<PhotoEditModel> apply(StatusResultResp<UploadParameters> params) throws Exception {
                  UploadParameters parameters = params.data;
                  model.setUploadParameters(parameters);
                  // 文件的发送
                  return Observable.fromIterable(editDocument.collectPendingPhotos());
                }
              })
              .concatMap(new Function<PhotoEditModel, ObservableSource<PhotoEditModel>>() {
                @Override
                public ObservableSource<PhotoEditModel> apply(final PhotoEditModel photoModel) throws Exception {
                  // Each photo gets its own Observable that runs uploadFile on the chosen pool.
                  // concatMap waits for one to complete before subscribing to the next, so photos
                  // upload one after another in list order.
                  return Observable.create(new ObservableOnSubscribe<PhotoEditModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<PhotoEditModel> emitter) throws Exception {
                      UploadParameters parameters = model.getUploadParameters();
                      uploadFile(emitter, photoModel, parameters);
                    }
                  }).subscribeOn(Schedulers.from(poolExecutor));
                }
              })
              .observeOn(Schedulers.io())
              .subscribe(new Consumer<PhotoEditModel>() {
                               @Override
                               public void accept(final PhotoEditModel photoModel) throws Exception {
                                 // The document's photoCount goes up by one per uploaded photo and
                                 // is compared with countPhotos(). For example, with 3 photos and
                                 // photoCount starting at 0, the third upload makes it 3 and
                                 // triggers dispatchPhotoNote.
                                 int adjustPosition = editDocument.getPhotoCount();
                                 adjustPosition++;
                                 editDocument.setPhotoCount(adjustPosition);
                                 int size = editDocument.countPhotos();
                                 progressEvent.setCurrent(adjustPosition);
                                 progressEvent.setTotal(size);
                                 EventBusManager.getInstance().post(progressEvent);
                                 if (size == adjustPosition) {
                                   dispatchPhotoNote(model, document, editDocument);
                                 }
                               }
                             }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                 // Any error ends the whole run: the stream terminates so the
                                 // remaining photos are not uploaded, and the model is marked
                                 // stopped.
                                 model.setStopped(true);
                                 String msg = throwable.getMessage();
                                 if (throwable instanceof NotePublishError) {
                                   final int errorCode = ((NotePublishError) throwable).errorCode;
                                   // For -20002 the method only posts an upload event and returns.
                                   // The model stays in uploadingModels and no queued model is
                                   // started.
                                   if (errorCode == -20002) {
                                     RxBus.getInstance().post(new FileUploadEvent(model.getDocument().getType(), 3));
                                     return;
                                   }

                                   handlePublishError(model, document, editDocument, errorCode, msg, throwable);
                                 } else {
                                   // Errors without a NotePublishError code, such as a failed
                                   // credential request or a failed upload, are reported as
                                   // -20000.
                                   handlePublishError(model, document, editDocument, -20000, msg, throwable);
                                 }
                               }
                             });
  }

  /**
   * 上传文件
   *
   * @param photoInfo 上传的文件
   * @param uploadParameters 获取到的上传文件所需参数
   */
  private void uploadFile(final ObservableEmitter<PhotoEditModel> emitter, final PhotoEditModel photoInfo, UploadParameters uploadParameters) {
    // Uploads the file at the photo's display path and reports through the emitter: one onNext
    // with the photo on success, or onError if the upload or the parsing fails.
    File file = new File(photoInfo.getDisplayPath());
    HashMap<String, Object> paramsMap = new HashMap<>();
    UploadEngine.getInstance().formUpload(file, uploadParameters.policy, uploadParameters.operator,
        uploadParameters.signature, new UpCompleteListener() {
          @Override
          public void onComplete(boolean isSuccess, String responseStr) {
            if (isSuccess) {
              AppLog.logInfo("upload image result:", responseStr);
              UploadPhotoResult result;
              try {
                // A parse failure errors the emitter, and that error ends the whole upload run in
                // uploadPhotos.
                result = new Gson().fromJson(responseStr, UploadPhotoResult.class);
              } catch (Exception e) {
                AppLog.logError(e, "解析又拍云结果错误");
                emitter.onError(e);
                emitter.onComplete();
                return;
              }
              NotePhoto photo = new NotePhoto();
              // The public URL is the returned path appended to the parameters' domain, with an
              // http scheme in front.
              photo.url = "http://" + uploadParameters.domain + result.url;
              photo.width = result.imageWidth;
              photo.height = result.imageHeight;
              photo.type = result.imageType;
              photo.tags = photoInfo.getPhotoTags();
              // The NotePhoto is stored on the PhotoEditModel, where publishPhotoNote later reads
              // it to build the note's photo list.
              photoInfo.setNotePhoto(photo);
              emitter.onNext(photoInfo);
              emitter.onComplete();
            } else {
              AppLog.logDebug(responseStr);
              emitter.onError(new Exception("上传图片到又拍云失败:" + responseStr));
              emitter.onComplete();
            }
          }
        }, new UpProgressListener() {
          @Override
          public void onRequestProgress(long bytesWrite, long contentLength) {
            // Multiplying by 100 before dividing keeps the long arithmetic from truncating to 0;
            // for example, 512 of 2048 bytes logs 25%.
            AppLog.logObject(100L * bytesWrite / contentLength + "%");
            AppLog.logObject(bytesWrite + "::" + contentLength);
          }
        }
    );
  }

  /**
   * Ends a model for good: it is stopped, dropped from both lists, its cropped temporary files are
   * deleted, and its stored document is deleted asynchronously. The next queued model starts
   * unless this model's state is 1.
   */
  public synchronized void finishPublish(PublishModel model, DocumentEntity document, EditDocument editDocument) {
    model.setStopped(true);
    queuedModels.remove(model);
    if (uploadingModels.contains(model)) {
      uploadingModels.remove(model);
    }
    deletePhotoFiles(model, document, editDocument);
    if (model.getState() != 1) {
      startNextQueued();
    }

    deleteDocumentAsync(model);
  }

  private void dispatchPhotoNote(PublishModel model, DocumentEntity document, PhotoNoteEditDocument editDocument) {
    // State 3 is written again before the note request. The event with STATE_UPLOADING is posted
    // as soon as the request is subscribed, not when it completes.
    updateStatus(model, 3);
    publishPhotoNote(model, document, editDocument);
    RxBus.getInstance().post(new FileUploadEvent(model.getDocument().getType(), STATE_UPLOADING));
  }

  private void deleteDocumentAsync(PublishModel model) {
    DocumentEntity documentEntity = model.getDocument();
    // The model state is copied onto the entity before the entity is deleted on the database
    // executor.
    documentEntity.setStatus(model.getState());
    AppExecutors.getInstance().databaseExecutor().execute(() -> {
      repository.deleteDocument(documentEntity);
    });
  }

  private synchronized void resetPublish(PublishModel model) {
  }

  public synchronized void handlePublishError(
      PublishModel model, DocumentEntity document, EditDocument editDocument, int errorCode, String msg, Throwable throwable) {

    // Sets state 0, frees the uploading slot, records the failure and notifies listeners. Only
    // -20001 also finishes the model and deletes its document; other codes leave the stored
    // document in place. The next queued model is tried in every case.
    updateStatus(model, 0);
    uploadingModels.remove(model);
    recordFailure(model, document, editDocument, errorCode);
    if (errorCode == -20001) {
      finishPublish(model, document, editDocument);
    }

    startNextQueued();
  }

  public static final String UPLOAD_LIST_PATH = PathUtils.getExternalAppCachePath() + "/uploadlist";

  private synchronized void recordFailure(
      PublishModel model, DocumentEntity document, EditDocument editDocument, int errorCode) {
    // A model is added to failedModels at most once; the error code is posted for the document's
    // type through FileUploadEvent.postEvent.
    if (!failedModels.contains(model)) {
      failedModels.add(model);
    }

    FileUploadEvent.postEvent(document.getType(), errorCode);
  }

  private void deletePhotoFiles(PublishModel model, DocumentEntity document, EditDocument editDocument) {
    // 删除裁剪后的临时图片
    int type = document.getType();
    // Files are removed only for photo documents: each photo's non-empty crop path is deleted, and
    // display files are left alone.
    if (type == TYPE_PHOTO) {
      PhotoNoteEditDocument photoNoteEditDocument = (PhotoNoteEditDocument) editDocument;
      ArrayList<PhotoEditModel> list = photoNoteEditDocument.getPhotos();
      if (list != null && list.size() > 0) {
        for (PhotoEditModel photoEditModel : list) {
          photoEditModel.getCropModel();
          if (!StringUtils.isEmpty(photoEditModel.getCropPath())) {
            FileUtils.delete(photoEditModel.getCropPath());
          }
        }
      }
    }
  }

  private synchronized void startNextQueued() {
    // Only the first model in state 4 or 5 is submitted. It is not removed from queuedModels here;
    // once startPhotoPublish moves its state to 3, it is no longer picked again.
    for (PublishModel queuedModel : queuedModels) {
      if (queuedModel.getState() == 4 || queuedModel.getState() == 5) {
        submitPublish(queuedModel, queuedModel.getDocument(), queuedModel.getEditDocument());
        break;
      }
    }
  }

  /**
   * 提交笔记的发布
   */
  private synchronized void publishPhotoNote(final PublishModel model,
                                             final DocumentEntity document,
                                             final PhotoNoteEditDocument editDocument) {
    // Only fields marked with Gson's @Expose are serialized, both for the photo list and for the
    // at-events.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    ArrayList<PhotoEditModel> list = editDocument.getPhotos();
    ArrayList<NotePhoto> photos = new ArrayList<>();
    // The list is built from every photo's NotePhoto, set by uploadFile during this run or already
    // present on the model.
    for(PhotoEditModel photoEditModel:list) {
      photos.add(photoEditModel.getNotePhoto());
    }
    int userId = WApplication.getInstance().getUserCache().getUserId();
    int stage = WApplication.getInstance().getUserCache().getUserType();
    // The open flag is sent as 1 when the document is selected and 0 otherwise; the topic id falls
    // back to 0 when there is no activity.
    int open = editDocument.isSelected() ? 1 : 0;
    String tagId = gson.toJson(editDocument.getAtEvents());
    int topicId = editDocument.getActivity() != null ? editDocument.getActivity().activity_id : 0;
    weddingApi.publishPhotoNote(userId, stage, editDocument.getContent(), gson.toJson(photos), open, tagId, topicId)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<StatusResultResp<PhotoNote>>() {
                           @Override
                           public void accept(StatusResultResp<PhotoNote> result) throws Exception {
                             // On success the returned note is stored and announced with a
                             // STATUS_SUCCESS PublishNoteEvent, and finishUpload removes the
                             // stored document.
                             PhotoNote photoNote = result.data;
                             editDocument.setPhotoNote(photoNote);
                             PublishNoteEvent event = new PublishNoteEvent(STATUS_SUCCESS);
                             event.setNote(photoNote);
                             RxBus.getInstance().post(event);
                             ToastUtils.showShort("笔记发布成功！");
                             finishUpload(model, document, editDocument);
                           }
                         },
                         new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                             // On failure a PublishNoteEvent with 3 is posted, and the error is
                             // reported as code 12000 with the throwable's text. The document is
                             // kept because 12000 is not -20001.
                             PublishNoteEvent event = new PublishNoteEvent(3);
                             RxBus.getInstance().post(event);
                             ToastUtils.showShort("笔记发布失败！");
                             handlePublishError(model, document, editDocument, 12000, throwable.toString(), throwable);
                           }
                         });
  }

  private synchronized void finishUpload(PublishModel model,
                                         DocumentEntity document,
                                         EditDocument editDocument) {
    // On success, state 6 is written before the document is deleted, so the deleted entity carries
    // it. The model then leaves both lists and the next queued model starts.
    EventBusManager.getInstance().post(new FileUploadEvent(document.getType(), 2));
    updateStatus(model, 6);
    uploadingModels.remove(model);
    queuedModels.remove(model);
    deleteDocumentAsync(model);
    startNextQueued();
  }
}
