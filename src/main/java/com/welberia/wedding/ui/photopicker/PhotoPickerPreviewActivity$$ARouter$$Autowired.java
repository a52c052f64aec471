/*
 * Copies launch extras into the activity's @Autowired fields when ARouter.inject runs. Missing
 * string extras become null; primitive fields pass their current value as the default, so maxCount
 * keeps 9 and index, isAddPhoto and session keep their initial values. The keys must match the
 * activity's *_KEY constants.
 */
package com.welberia.wedding.ui.photopicker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoPickerPreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoPickerPreviewActivity substitute = (PhotoPickerPreviewActivity)target;
    substitute.publishSource = substitute.getIntent().getStringExtra("publishSource");
    substitute.eventName = substitute.getIntent().getStringExtra("eventName");
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.isAddPhoto = substitute.getIntent().getBooleanExtra("isAddPhoto", substitute.isAddPhoto);
    substitute.maxCount = substitute.getIntent().getIntExtra("maxCount", substitute.maxCount);
    substitute.session = substitute.getIntent().getLongExtra("session", substitute.session);
  }
}
