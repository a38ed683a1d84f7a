/*
 * Empty marker interface with no methods.
 */
package account;

public interface Tagged {
}
