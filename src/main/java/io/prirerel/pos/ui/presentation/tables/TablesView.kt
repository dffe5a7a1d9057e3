package io.prirerel.pos.ui.presentation.tables

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface TablesView : BaseMvpView
