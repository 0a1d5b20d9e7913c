package app.core

/**
 * Keeps the core script on disk; [StorageHelper] is the one kept.
 */
interface AppLifecycle
