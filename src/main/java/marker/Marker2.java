/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package marker;

public interface Marker2 {
}
