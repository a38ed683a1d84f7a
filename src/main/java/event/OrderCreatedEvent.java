package event;

/**
 * Posted on the EventBus after an order for one goods item is created, so that lists showing that
 * item can lower its stock.
 */
public class OrderCreatedEvent {

    public final long goodsId;

    public OrderCreatedEvent(long goodsId) {
        this.goodsId = goodsId;
    }
}
