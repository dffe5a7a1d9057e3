/*
 * A Material bottom sheet whose showSheet sets the behavior to expanded before showing, so it
 * opens fully expanded.
 */
package app.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The SDK's bottom sheet: opens fully expanded. */
class BottomSheetDialog(context: Context) :
    com.google.android.material.bottomsheet.BottomSheetDialog(context) {

    fun showSheet() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        show()
    }
}
