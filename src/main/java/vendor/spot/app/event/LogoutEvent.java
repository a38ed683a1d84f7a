package vendor.spot.app.event;

/** The member signed out. */
public class LogoutEvent {
}
