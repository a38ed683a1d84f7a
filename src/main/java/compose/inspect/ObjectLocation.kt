/*
 * Locates an object by its group and, when known, its data offset.
 */
package compose.inspect

data class ObjectLocation(val group: Int, val dataOffset: Int?)
