/*
 * Fills DraftsActivity's userId and draftCanDelete from the launching intent's extras under the
 * same names; each field keeps its current value when its extra is absent, so 0 and false by
 * default.
 */
package com.welberia.wedding.ui.my.draft;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DraftsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    // Looked up from the router on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DraftsActivity substitute = (DraftsActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
    substitute.draftCanDelete = substitute.getIntent().getBooleanExtra("draftCanDelete", substitute.draftCanDelete);
  }
}
