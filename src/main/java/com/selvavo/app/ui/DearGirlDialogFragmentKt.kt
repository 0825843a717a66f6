/*
 * Shows the dialog with the tag "dear_girl" only when both the fragment and the manager are
 * non-null.
 */
package com.selvavo.app.ui

import androidx.fragment.app.FragmentManager

fun DearGirlDialogFragment?.show(fragmentManager: FragmentManager?) {
    if (!(null == fragmentManager || null == this)) {
        showNowOnly(fragmentManager, "dear_girl")
    }
}
