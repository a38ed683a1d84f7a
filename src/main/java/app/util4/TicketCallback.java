package app.util4;

/**
 * desc   : 接收行为验证获取到的 ticket
 */
public interface TicketCallback {
    /**
     * Implementations receive the ticket exactly as passed; this interface performs no null or
     * empty check.
     */
    void onTicket(String ticket);
}
