package event

/** Posted on the EventBus for the home screen (activity.MainActivity), which receives it on the main thread. */
class MainEvent
