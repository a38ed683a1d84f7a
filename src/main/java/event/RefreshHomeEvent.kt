package event

/** Asks the home screen to be built anew (through EmptyActivity), as after a change of site or language. */
class RefreshHomeEvent
