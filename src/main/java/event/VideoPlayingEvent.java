package event;

/** Posted on the event bus each time a video player starts showing its video playing. */
public class VideoPlayingEvent {
}
