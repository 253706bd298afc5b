/*
 * Callable that fetches vehicle records for one source string. It picks a feed by the source's
 * leading prefix, then by FileFeed.supports, and otherwise uses FallbackFeed. fetchParallel
 * submits one task per source.
 */
package app.bus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class SourceFetchTask implements Callable {
   final BusFeedLoader owner;
   String source;

   public SourceFetchTask(BusFeedLoader owner, String source) {
      this.owner = owner;
      this.source = source;
   }

   public ArrayList fetchSource() {
      if(this.source.startsWith("cta")) {
         CtaFeed feed = new CtaFeed();
         // For this prefix the source must hold two comma-separated numbers after the prefix, as
         // in prefix,41.8,-87.6, which passes 41.8 and -87.6. A missing or non-numeric part
         // throws, and the caller's future.get reports it.
         String[] parts = this.source.split(",");
         return feed.fetch(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
      } else if(this.source.startsWith("edb")) {
         return EdbFeed.fetch((String)null, (String)null);
      } else if(this.source.startsWith("hon")) {
         HonFeed feed = new HonFeed();
         return feed.fetch(this.source, (String)null);
      } else if(FileFeed.supports(this.source)) {
         return FileFeed.fetch(this.source);
      } else {
         return FallbackFeed.fetch(this.source);
      }
   }

   @Override
   public Object call() {
      return this.fetchSource();
   }
}
