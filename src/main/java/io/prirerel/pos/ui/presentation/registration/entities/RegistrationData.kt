/*
 * Bundles registration input: email, password, token, picked killer features, merchant name and
 * quiz questions. All are nullable vars, and all but email and password default to null.
 */
package io.prirerel.pos.ui.presentation.registration.entities

import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion
import java.util.LinkedList

data class RegistrationData(var email: String?,
                            var password: String?,
                            var gauthToken: String? = null,
                            var pickedKillerFeatures: LinkedList<KillerFeature>? = null,
                            var merchantName: String? = null,
                            var quizQuestions: List<SetupQuestion>? = null)
