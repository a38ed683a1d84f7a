package event

/** Asks the home screen to restart itself in a new task, all other screens closed. */
class RestartEvent
