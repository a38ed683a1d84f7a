/*
 * Carries a language string and a country string, nothing more.
 */
package net.calnevio.store.runtime.bean;

public class JsSystemInfo {
    public String language;
    public String country;
}
