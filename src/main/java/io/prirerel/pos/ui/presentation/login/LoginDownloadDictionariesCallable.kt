/*
 * Holds a Callable that does no work and always yields true.
 */
package io.prirerel.pos.ui.presentation.login

import java.util.concurrent.Callable

private val LoginDownloadDictionariesCallable: Callable<Boolean> = Callable { true }
