// Stand-in for Media3's MediaSource.MediaPeriodId (no registry serves it): only the members that dispatch.ConfigModule uses.
package common;

public final class PeriodId {}
