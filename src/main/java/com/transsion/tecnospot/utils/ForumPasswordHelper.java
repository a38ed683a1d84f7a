package com.transsion.tecnospot.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The passwords the user has entered for password-protected forums, by forum id, for this run of
 * the app; requests into such a forum send its password.
 */
public class ForumPasswordHelper {
    public static final Map<String, String> Passwords = new HashMap<>();
}
