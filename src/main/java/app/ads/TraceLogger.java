/*
 * Formats trace and indexed messages and hands each one to mu0.b.
 */
package app.ads;

import ads_mobile_sdk.cc2;
import ads_mobile_sdk.mi3;
import ads_mobile_sdk.mu0;
import ads_mobile_sdk.wv0;

import java.util.UUID;

public abstract class TraceLogger {
   public static void logMessage(String label, int index) {
      // For example, index 3 and label "load" give "3: load".
      mu0.b(index + ": " + label);
   }

   public static void logTraceCompleted(cc2 perTraceMeta, mi3 unused) {
      // The m flag picks the wording, so a false flag gives "completed unsuccessfully".
      String outcome = perTraceMeta.m ? "successfully" : "unsuccessfully";
      mu0.b("Trace " + perTraceMeta.c.name() + " completed " + outcome + " in " + time.Durations.inWholeMilliseconds(perTraceMeta.c()) + "ms.");
   }

   public static void logTraceStarted(wv0 cuiName, UUID rootTraceId) {
      // Only the trace name is used in the message.
      mu0.b("Trace " + cuiName.name() + " started.");
   }
}
