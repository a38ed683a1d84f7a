package event

/** The event-bus message that tells a screen the network is lost. */
class NetworkDisconnectEvent
