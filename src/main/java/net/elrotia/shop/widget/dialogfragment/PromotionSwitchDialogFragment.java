/*
 * Declares an empty class that has no members or behavior.
 */
package net.elrotia.shop.widget.dialogfragment;

public class PromotionSwitchDialogFragment {
}
