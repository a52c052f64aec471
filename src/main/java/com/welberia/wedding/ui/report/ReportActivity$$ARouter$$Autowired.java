/*
 * Copies the intent extras commentId, from and fromSetting into the matching ReportActivity fields
 * when ARouter injects the activity. If an extra is absent, commentId and fromSetting keep their
 * current values, while from becomes null.
 */
package com.welberia.wedding.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.commentId = substitute.getIntent().getIntExtra("commentId", substitute.commentId);
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.fromSetting = substitute.getIntent().getBooleanExtra("fromSetting", substitute.fromSetting);
  }
}
