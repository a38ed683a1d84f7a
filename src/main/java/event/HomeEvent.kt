package event

/** Tells the home page that its content changed. */
class HomeEvent
