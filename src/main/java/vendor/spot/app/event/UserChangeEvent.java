package vendor.spot.app.event;

/** The signed-in member changed. */
public class UserChangeEvent {
}
