package account;

/**
 * Marks who follows the focus of a contact input's field (ContactInput.setEditFocus); it has no
 * members.
 */
public interface AddressEventListener {
}
