/*
 * Exposes one shared Scheduler, created when the class initializes.
 */
package app.ads;

public abstract class SchedulerHolder {
   public static final Scheduler instance = new Scheduler();
}
