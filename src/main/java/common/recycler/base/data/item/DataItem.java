package common.recycler.base.data.item;

/** One row of a list: what it shows and which kind of row shows it. */
public class DataItem<T> {
    public final int type;
    public final T data;

    public DataItem(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
