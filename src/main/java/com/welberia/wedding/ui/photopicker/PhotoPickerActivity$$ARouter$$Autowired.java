/*
 * Copies the activity's route arguments from its launching Intent into its fields when
 * ARouter.inject is called with a PhotoPickerActivity. Each int and boolean extra falls back to
 * the field's current value, so initial values such as maxCount 9 and publishType 0 survive when
 * an extra is missing. photoList has no fallback and becomes null when absent.
 */
package com.welberia.wedding.ui.photopicker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PhotoPickerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoPickerActivity substitute = (PhotoPickerActivity)target;
    substitute.publishType = substitute.getIntent().getIntExtra("publishType", substitute.publishType);
    substitute.photoModelList = (java.util.ArrayList<com.welberia.wedding.ui.photopicker.model.LocalPhotoModel>) substitute.getIntent().getSerializableExtra("photoList");
    substitute.isAddPhoto = substitute.getIntent().getBooleanExtra("isAddPhoto", substitute.isAddPhoto);
    substitute.maxCount = substitute.getIntent().getIntExtra("maxCount", substitute.maxCount);
  }
}
