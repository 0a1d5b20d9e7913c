/*
 * Four fixed singleton states, so a when over ResultState can cover every case.
 */
package app.reward

sealed class ResultState

object LoadingState : ResultState()

object SuccessState : ResultState()

object ErrorState : ResultState()

object IdleState : ResultState()
