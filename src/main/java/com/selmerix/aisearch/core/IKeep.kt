package com.selmerix.aisearch.core

/** Marks the SDK's classes whose fields are serialized by name (kept whole by the shrinker). */
interface IKeep
