/*
 * Copies a PublishPhotoNoteActivity's intent extras into its public fields when ARouter injects
 * it. A missing object extra leaves null, while a missing isEdit keeps the field's current value,
 * false by default.
 */
package com.welberia.wedding.ui.note.publish.photo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.note.PhotoNote;

import java.util.ArrayList;

public class PublishPhotoNoteActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means this injector only works on that activity.
    PublishPhotoNoteActivity substitute = (PublishPhotoNoteActivity)target;
    substitute.photoList = (ArrayList) substitute.getIntent().getSerializableExtra("photoList");
    substitute.photoNote = (PhotoNote) substitute.getIntent().getParcelableExtra("photoNote");
    substitute.document = (DocumentEntity) substitute.getIntent().getParcelableExtra("document");
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
  }
}
