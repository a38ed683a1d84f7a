package framework.network.api.response;

/** The game store's answer to a request: a code (0 for success), its message and the data. */
public class PackageNameProvider<T> {
    public int code;
    public String message;
    public T data;
}
