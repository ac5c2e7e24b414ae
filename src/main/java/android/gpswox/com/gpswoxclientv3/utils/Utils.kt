/*
 * Small UI helpers: long toasts from text, from a string resource or from a fragment, a
 * single-choice list dialog and a confirmation dialog. The resource and fragment toasts both end
 * in the Context text version. simpleSelector cuts selectorWithItem's callback down to the index.
 */
package android.gpswox.com.gpswoxclientv3.utils

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.toast(@StringRes message: Int) {
    toast(getString(message))
}

fun Fragment.toast(message: String) {
    // requireContext throws if the fragment is not attached.
    requireContext().toast(message)
}

/**
 * Single-choice list dialog; a tap reports the item's text and index and closes the dialog.
 */
fun selectorWithItem(context: Context, title: String, items: List<String>, onSelected: (String, Int) -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(items.toTypedArray(), -1) { dialog, index ->
            dialog.dismiss()
            // The dialog is closed before the callback runs, and the index is the position in
            // items, so the text and the index always match.
            onSelected(items[index], index)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

fun simpleSelector(context: Context, title: String, items: List<String>, onSelected: (Int) -> Unit) {
    // The item text is dropped and only its position is passed on.
    selectorWithItem(context, title, items) { _, index -> onSelected(index) }
}

fun Context.showConfirmationDialog(message: String, onYes: () -> Unit) {
    // Only accept runs onYes; cancel just closes the dialog.
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(R.string.accept) { _, _ -> onYes() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
