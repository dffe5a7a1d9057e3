/*
 * Marks interactors as Koin components so they can resolve dependencies through Koin.
 */
package io.prirerel.pos.ui.presentation.base

import org.koin.core.component.KoinComponent

interface BaseInteractor : KoinComponent
