package com.transsion.tecnospot.view;

/**
 * Contract for views that can switch moderate mode on and off and report it.
 */
public abstract interface ModerateView {
  public abstract boolean isModerateMode();

  public abstract void setModerateMode(boolean moderateMode);
}
