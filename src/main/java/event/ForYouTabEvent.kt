package event

/** Asks the home page to show its For you tab. */
class ForYouTabEvent
