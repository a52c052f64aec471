/*
 * Copies the activity's routed fields from its launch intent. The int, boolean and fromType extras
 * fall back to the field's current value when absent.
 * The serialization service is looked up on every inject call.
 */
package com.welberia.wedding.ui.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicCommentActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicCommentActivity substitute = (PublicCommentActivity)target;
    // The extra names are literals and must match the KEY_ constants in PublicCommentActivity.
    substitute.postId = substitute.getIntent().getIntExtra("postId", substitute.postId);
    substitute.postType = substitute.getIntent().getIntExtra("postType", substitute.postType);
    substitute.commentId = substitute.getIntent().getIntExtra("commentId", substitute.commentId);
    substitute.fromType = substitute.getIntent().hasExtra("fromType") ? substitute.getIntent().getStringExtra("fromType") : substitute.fromType;
    substitute.isShowInput = substitute.getIntent().getBooleanExtra("isShowInput", substitute.isShowInput);
  }
}
