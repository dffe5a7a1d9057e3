/*
 * View contract for the remarks dialog, adding a callback that delivers the saved text.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface RemarksView: BaseMvpView {

    fun saveData(data: String)
}
