package net.elrotia.shop.view;

import androidx.fragment.app.DialogFragment;

/**
 * The cash rewards the user may spend at checkout; the checkout page listens to the choice.
 */
public class CashRewardsDialogFragment extends DialogFragment {

    /** The checkout page that hears which rewards were chosen. */
    public interface OnRewardsListener {
        /** The user wants to type another amount. */
        void onReInput();

        /** The user redeems the most the rewards allow. */
        void onRedeem();
    }
}
