package mj;

/** A change of state that the post lists listen for. */
public class StateEvent {
}
