package pointer.indirect;

import androidx.compose.ui.input.pointer.q_2;

import position.PositionFormatter;

/**
 * Represents the input state of an indirect pointer at a given moment in time.
 *
 * @param id an id that is consistent across changes
 * @param uptimeMillis a timestamp associated with this input
 * @param position the position of the indirect pointer
 * @param pressed true if the pointers are pressed
 * @param pressure how much touch pressure is applied
 */
public final class IndirectPointerInputChange {
    /**
     * An id that is consistent across changes
     */
    public final long id;

    /**
     * A timestamp associated with this input
     */
    public final long uptimeMillis;

    /**
     * The position of this pointer input.
     */
    public final long position;

    /**
     * True if this pointer is pressed.
     */
    public final boolean pressed;

    /**
     * How much touch pressure is applied.
     */
    public final float pressure;

    /**
     * The uptime of the previous input.
     */
    public final long previousUptimeMillis;

    /**
     * The position of the previous input.
     */
    public final long previousPosition;

    /**
     * True if this pointer was pressed in the previous input.
     */
    public final boolean previousPressed;

    /**
     * Whether this change has been consumed.
     */
    public boolean consumed;

    /**
     * consumed is not a constructor argument. Each change starts unconsumed and it is the only
     * field that can change afterwards. The previous* values describe this pointer's prior input.
     */
    public IndirectPointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure,
                                      long previousUptimeMillis, long previousPosition, boolean previousPressed) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
    }

    @Override
    public final String toString() {
        // Positions are held as longs and printed through PositionFormatter. The consumed flag is
        // printed last under the name isConsumed, followed by the closing parenthesis.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.p(new StringBuilder("IndirectPointerInputChange(id=")
                .append(q_2.k(id)).append(", uptimeMillis=").append(uptimeMillis)
                .append(", position=").append(PositionFormatter.format(position)).append(", pressed=").append(pressed)
                .append(", pressure=").append(pressure).append(", previousUptimeMillis=").append(previousUptimeMillis)
                .append(", previousPosition=").append(PositionFormatter.format(previousPosition))
                .append(", previousPressed=").append(previousPressed)
                .append(", isConsumed="), consumed, ')');
    }
}
