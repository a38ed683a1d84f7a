package app.core.module.listener;

import java.util.List;

/** The pictures the user picked, as file paths. */
public interface ImagePickListener {
    void onPicked(List<String> paths);
}
