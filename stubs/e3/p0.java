// Media3's Player under the shrunk build's name, on the androidx.media3 stand-in.
package e3;

public interface p0 extends androidx.media3.common.Player {}
