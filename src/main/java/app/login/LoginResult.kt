/*
 * Sealed base of the provider marker objects that select login flows and tag their results.
 */
package app.login

sealed class LoginResult
