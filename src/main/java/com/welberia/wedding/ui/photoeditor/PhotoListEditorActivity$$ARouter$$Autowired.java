/*
 * Copies the launching intent's extras into PhotoListEditorActivity's Autowired fields under the
 * same names. When an extra is absent, the boolean and the int keep their current field values,
 * while photoList becomes null. The serialization service is fetched from ARouter before the copy.
 */
package com.welberia.wedding.ui.photoeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PhotoListEditorActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoListEditorActivity substitute = (PhotoListEditorActivity)target;
    substitute.photoList = (ArrayList) substitute.getIntent().getSerializableExtra("photoList");
    substitute.enableAddTag = substitute.getIntent().getBooleanExtra("enable_add_tag", substitute.enableAddTag);
    substitute.index = substitute.getIntent().getIntExtra("target_index", substitute.index);
  }
}
