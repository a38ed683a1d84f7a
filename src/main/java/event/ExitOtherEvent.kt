package event

/** Posted when a user's profile screen closes because it shows the logged-in user. */
class ExitOtherEvent
