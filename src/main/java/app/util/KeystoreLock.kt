package app.util

/**
 * The lock of the key store's RSA key pair: KeystoreManager holds it while it looks the pair up or
 * makes it, and the OneID preferences take it before they encrypt or decrypt, so that they wait
 * for a pair that is being made.
 */
object KeystoreLock
