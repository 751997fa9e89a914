/*
 * Serializable scratch-card payload: title, background image and area text, the voucher as a
 * nested VoucherList, and int flags has_scratch_card, has_rewards and is_fission, the last with
 * its own content and button text.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class ScratchCardInfo implements Serializable {
    public String id;
    public String title;
    public String bg_image;
    public String area_content;
    public VoucherList voucher_info;
    public String message;
    public int has_scratch_card;
    public int has_rewards;
    public int is_fission;
    public String fission_content;
    public String fission_btn_content;
}
