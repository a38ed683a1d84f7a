/*
 * Drives a contact pick in three steps. requestContacts asks for READ_CONTACTS or opens the system
 * picker. handlePermissionsResult retries once the permission is granted. handleActivityResult
 * reads the picked contact's id and name, then its first phone number and email. The host activity
 * must forward its permission and activity results, which are recognised by the two request codes.
 */
package report;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.account.ui.TripleStringCallback;

/**
 * Picks a contact from the phone's contacts for a screen: asks for the contacts permission when it
 * is missing, opens the picker, and hands the picked contact's name, phone number and email to its
 * callback. The screen passes its activity results and permission results on.
 */
public final class BehaviorReporter {
    /**
     * Both codes must differ from the host's other request codes, because the host forwards its
     * results here.
     */
    public static final int REQUEST_PICK_CONTACT = 1101;
    public static final int REQUEST_CONTACTS_PERMISSION = 1102;

    public final Activity activity;
    public final TripleStringCallback callback;

    public BehaviorReporter(Activity activity, TripleStringCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestContacts() {
        if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    public void handlePermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Calling requestContacts again now finds the permission granted and opens the picker.
            // A denial or an empty result does nothing.
            requestContacts();
        }
    }

    public void handleActivityResult(int requestCode, Intent data) {
        // The result code is not read. A result with no data or no contact uri ends here without
        // calling the callback.
        if (requestCode != REQUEST_PICK_CONTACT || data == null || data.getData() == null) {
            return;
        }
        String id = null;
        String name = null;
        try (Cursor cursor = activity.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Columns come back in projection order: 0 is _ID and 1 is DISPLAY_NAME.
                id = cursor.getString(0);
                name = cursor.getString(1);
            }
        }
        // When no row matches, id stays null and the callback is not called.
        if (id == null) {
            return;
        }
        String phone = first(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        String email = first(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID, id);
        callback.onFieldsEntered(name, phone, email);
    }

    /**
     * Queries the data rows of one contact and returns the first row's value, or null when the
     * contact has none. No sort order is given, so with several numbers the provider's row order
     * decides which one is returned.
     */
    private String first(Uri uri, String column, String contactIdColumn, String id) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{column}, contactIdColumn + " = ?",
                new String[]{id}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
