/*
 * An AdException subtype for load failures, built from one message string.
 */
package app.ad.preload

class AdLoadException : AdException {
    constructor(errorMsg: String) : super(errorMsg) {}
}
