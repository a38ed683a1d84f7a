/*
 * Abstract base type that declares no fields, constructors or methods.
 */
package app.net.cache;

public abstract class CacheBase {
}
