// Stand-in for Media3 DefaultBandwidthMeter's network-type listener target, under the shrunk build's name (no registry serves it): only the members that the code calls.
package f4;

public class e_2 {
  public final DefaultBandwidthMeter a;

  public e_2(DefaultBandwidthMeter meter) {
    this.a = meter;
  }
}
