/*
 * Reports per-task and per-thread stats plus UI thread timings in milliseconds.
 */
package app.ads;

import java.util.List;

public interface ThreadMetrics {
    List getTaskStats();

    List getThreadStats();

  Long getMaxTimePerTaskInUiThreadMillis();

  Long getTotalTimeInUiThreadMillis();
}
