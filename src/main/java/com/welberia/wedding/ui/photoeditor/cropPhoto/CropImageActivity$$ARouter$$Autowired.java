/*
 * Fills the annotated fields of a CropImageActivity from its launching Intent. Each field is read
 * as a Parcelable extra stored under the field's own name.
 */
package com.welberia.wedding.ui.photoeditor.cropPhoto;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;

public class CropImageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CropImageActivity substitute = (CropImageActivity)target;
    // An extra that is missing from the Intent leaves its field null. The fragment checks both
    // Uris for null before it loads anything.
    substitute.cropCompletedInfo = substitute.getIntent().getParcelableExtra("cropCompletedInfo");
    substitute.inputUri = substitute.getIntent().getParcelableExtra("inputUri");
    substitute.outputUri = substitute.getIntent().getParcelableExtra("outputUri");
  }
}
