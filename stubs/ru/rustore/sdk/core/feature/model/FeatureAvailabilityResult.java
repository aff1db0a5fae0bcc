// Stand-in for the RuStore SDK core's ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult.
package ru.rustore.sdk.core.feature.model;

public abstract class FeatureAvailabilityResult {
  public static final class Available extends FeatureAvailabilityResult {
    public static final Available INSTANCE = new Available();

    private Available() {}
  }

  /**
   * Unlike RuStore's, this Unavailable carries no cause.
   */
  public static final class Unavailable extends FeatureAvailabilityResult {}
}
