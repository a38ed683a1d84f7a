package com.transsion.tecnospot.model;

/**
 * Decides whether an exposure of a scene is reported: true the first time, false while the scene
 * counts as reported.
 */
public interface IDynamiteExposureFilteredState {
    boolean tryMarkExposed(Object sceneId);
}
