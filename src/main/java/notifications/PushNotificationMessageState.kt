package notifications

/** Whether the order summary asks to turn push notifications on, confirms they were turned on, or says nothing. */
enum class PushNotificationMessageState { EnabledNoActionRequired, RequestToEnableNotifications, EnabledFromSettings }
