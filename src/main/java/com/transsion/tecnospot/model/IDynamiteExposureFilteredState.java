package com.transsion.tecnospot.model;

/**
 * Marker interface with no members.
 */
public interface IDynamiteExposureFilteredState {
}
