package net.elrotia.shop.part.search.activity

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import net.elrotia.shop.R

/**
 * Thanks the user once the search feedback was sent; its only button closes the feedback page
 * and returns to the results.
 */
class FeedbackSuccessDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.text_feedback_success)
            .setPositiveButton(R.string.text_feedback_continueshopping) { _, _ ->
                activity?.finish()
            }
            .create()
    }
}
