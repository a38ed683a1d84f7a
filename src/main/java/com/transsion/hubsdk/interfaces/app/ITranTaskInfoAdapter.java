package com.transsion.hubsdk.interfaces.app;

import android.app.TaskInfo;

/**
 * Adapter for reading a task's display, user and multi-window support from its TaskInfo.
 */
public interface ITranTaskInfoAdapter {
    int getDisplayId(TaskInfo taskInfo);

    boolean getSupportsMultiWindow(TaskInfo taskInfo);

    int getUserId(TaskInfo taskInfo);
}
