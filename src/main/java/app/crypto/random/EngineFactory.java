/*
 * Single-method contract that builds a RandomEngine from a SizedBytes value.
 */
package app.crypto.random;

import engine.RandomEngine;

public interface EngineFactory {
    RandomEngine createEngine(SizedBytes params);
}
