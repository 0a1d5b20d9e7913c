/*
 * An empty implementation of InternetConnectionDialog, which itself declares nothing to implement.
 */
package app.imagecache

class DefaultInternetDialog : InternetConnectionDialog
