package net.elrotia.shop.ui.garsatix;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.elrotia.shop.R;

/**
 * Shown when the wallet answers a payment with status 405: too many wrong pay passwords have
 * locked it, so the wallet cannot pay for now.
 */
public class PayWalletLockedDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_wallet)
                .setMessage(R.string.pay_wallet_locked)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
