package events;

/** An event that carries nothing; the legacy post editor subscribes to it. */
public class EmptyEvent {
}
