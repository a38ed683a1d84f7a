package account;

/**
 * Marks who follows the focus of an account or email input's field (setEditFocus,
 * setEditFocusListener); it has no members.
 */
public interface EditFocusListener {
}
