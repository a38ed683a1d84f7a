/*
 * Listener receiving progress updates as a long value, plus a perform callback.
 */
package app.ui.common;

public interface ProgressListener 
{
  void onProgress(long progressPercentage);

  void perform();
}
