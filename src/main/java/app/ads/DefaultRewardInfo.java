/*
 * Reward info that always reports an amount of 1 and a fixed type string.
 */
package app.ads;

public final class DefaultRewardInfo implements rewards.RewardInfo {
   @Override
   public final int getAmount() {
      return 1;
   }

   @Override
   public final String getType() {
      return "";
   }
}
