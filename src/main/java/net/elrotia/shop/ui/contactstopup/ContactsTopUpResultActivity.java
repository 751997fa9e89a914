package net.elrotia.shop.ui.contactstopup;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;

/**
 * Shown once the user has confirmed topping up the chosen friends: it says the top-up is sent;
 * back returns to the contacts.
 */
public class ContactsTopUpResultActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contacts_top_up_result);
        KiliUtils.initTitle(this, R.string.contacts_top_up);
    }

    @Override
    protected void initData() {
    }
}
