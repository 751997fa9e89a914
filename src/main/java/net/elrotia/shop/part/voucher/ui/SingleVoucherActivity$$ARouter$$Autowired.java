/*
 * Copies the "gensId" string extra from the target activity's launch intent into its gensId field,
 * keeping the field's current value when there are no extras or no such key.
 */
package net.elrotia.shop.part.voucher.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleVoucherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleVoucherActivity substitute = (SingleVoucherActivity)target;
    // A null extras bundle and a missing key both fall back to the existing gensId.
    substitute.gensId = substitute.getIntent().getExtras() == null ? substitute.gensId : substitute.getIntent().getExtras().getString("gensId", substitute.gensId);
  }
}
