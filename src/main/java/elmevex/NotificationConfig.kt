package elmevex

/** The "background" option: compress under a foreground notification with this title. */
data class NotificationConfig(val title: String)
