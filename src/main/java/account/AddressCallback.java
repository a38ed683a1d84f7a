package account;

/**
 * Marks who follows the focus of a phone input's field (PhoneInput.setEditFocus); it has no
 * members.
 */
public interface AddressCallback {
}
