package vendor.spot.app.loader;

/** The mine tab's loader; the tab keeps a field of it and calls none of its members. */
public class DataLoader {
}
