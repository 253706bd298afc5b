/*
 * DataSource that also exposes a wf0 payload and its SourceMetadata.
 */
package app.ads;

import ads_mobile_sdk.wf0;

public interface InterstitialSource extends DataSource {
   wf0 payload();

   SourceMetadata metadata();
}
