/*
 * Abstract class with no members, usable only as a common supertype.
 */
package app.crypto.random;

public abstract class AbstractParameters {
}
