/*
 * Declares nothing beyond BaseMvpView, so every view command here is inherited.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface NoTableSelectedView : BaseMvpView {

}
