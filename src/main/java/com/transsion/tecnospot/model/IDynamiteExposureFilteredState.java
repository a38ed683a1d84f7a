package com.transsion.tecnospot.model;

/**
 * Decides for Modifier.dynamiteExposureFiltered whether a scene's exposure is reported.
 */
public interface IDynamiteExposureFilteredState {
    /** True when the scene is to be reported now, and marks it as reported. */
    boolean tryMarkExposed(Object sceneId);
}
