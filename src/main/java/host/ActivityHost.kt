package host

/** A screen that hosts the video pages and their dialogs. */
interface ActivityHost
