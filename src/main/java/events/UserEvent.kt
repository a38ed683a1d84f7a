package events

/** Tells the pages that the signed-in user changed. */
class UserEvent
