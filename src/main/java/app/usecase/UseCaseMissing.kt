/*
 * A use-case state holding the required use cases text and the Feature needing them.
 */
package app.usecase

import feature.Feature

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: Feature,
) : UseCaseState
