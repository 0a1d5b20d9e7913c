/*
 * Marker object that selects the Facebook flow and tags its callbacks.
 */
package app.login

object FacebookLoginResult : LoginResult()
