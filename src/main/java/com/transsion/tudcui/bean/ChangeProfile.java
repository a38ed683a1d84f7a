package com.transsion.tudcui.bean;

/**
 * The fields of a profile change as the account server takes them: clone copies them from the
 * edited profile, all but the open id, which the request names on its own.
 */
public class ChangeProfile extends Profile {
}
