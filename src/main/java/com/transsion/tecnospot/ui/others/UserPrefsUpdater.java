/*
 * Plays two roles chosen by mode. Mode 0 takes a CommonPrefs and returns a copy in which the held
 * user sits at the end of recentlyContactedUsers. Any other mode takes a User and returns whether
 * its uid equals the held user's uid. Mode 0 builds a mode 1 instance of this class as its match
 * test.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.Prefs;
import com.transsion.tecnospot.model.User;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class UserPrefsUpdater implements Function1 {
    public final int mode;
    public final User user;

    public UserPrefsUpdater(User user, int mode) {
        this.mode = mode;
        this.user = user;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0:
                Prefs.Companion.CommonPrefs prefs = (Prefs.Companion.CommonPrefs) object;
                ArrayList users = kotlin.collections.p_2.Z0((Collection) prefs.recentlyContactedUsers);
                final User user = this.user;
                final UserPrefsUpdater sameUser = new UserPrefsUpdater(user, 1);
                // Removing every entry with the same uid before adding means the user appears only
                // once, at the end, even if it was already in the list.
                users.removeIf(item -> (Boolean) sameUser.invoke(item));
                users.add(user);
                return Prefs.Companion.CommonPrefs.copy$default(prefs, kotlin.collections.p_2.V0(4, users), null, 5);
        }

        // Reached for every mode except 0; it compares by uid only, not by object identity.
        return ((User) object).uid == this.user.uid;
    }
}
