package presenter;

import java.util.ArrayList;

/** The address list screen as its presenter's callbacks see it. */
public interface AddressListView {
    void showAddresses(ArrayList addresses);
}
