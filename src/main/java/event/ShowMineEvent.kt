package event

/** Asks the home screen to close the screens above it and show its Mine tab. */
class ShowMineEvent
