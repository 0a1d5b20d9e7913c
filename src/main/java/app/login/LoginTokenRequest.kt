package app.login

/**
 * Asks a LoginHandler for a sign-in token; each handler answers only its own loginType.
 */
class LoginTokenRequest(val loginType: LoginResult)
