package values

/**
 * Tells the home screen that a notification's action waits in the preferences
 * ("key_notification_action", "is_notification").
 */
class NotificationEvent
