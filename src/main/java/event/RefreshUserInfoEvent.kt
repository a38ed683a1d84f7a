package event

/** Asks the home page to load the member's info again. */
class RefreshUserInfoEvent
