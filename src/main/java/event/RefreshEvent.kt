package event

/** Asks the open web page to load again. */
class RefreshEvent
