/*
 * Fills the activity's videoInfo and videoId fields from its launch intent each time inject is
 * called with that activity as target; the serialization service is looked up first on every call.
 */
package com.welberia.wedding.ui.video.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.data.model.video.Video;

public class RecommendVideoListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendVideoListActivity substitute = (RecommendVideoListActivity)target;
    substitute.videoInfo = (com.welberia.wedding.data.model.video.Video) substitute.getIntent().getParcelableExtra("videoInfo");
    // The field's current value is passed as the default, so an intent without the extra leaves
    // videoId at its initial 0.
    substitute.videoId = substitute.getIntent().getIntExtra(RecommendVideoListActivity.EXTRA_VIDEO_ID, substitute.videoId);
  }
}
