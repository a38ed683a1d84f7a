/*
 * One unit of queued work: the Intent to handle, plus complete() to report it done.
 */
package jobs;

import android.content.Intent;

public interface WorkItem {
    void complete();

    Intent getIntent();
}
