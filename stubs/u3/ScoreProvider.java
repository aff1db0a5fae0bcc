// Stand-in for Media3's MediaCodecUtil.ScoreProvider (no registry serves it).
package u3;

public interface ScoreProvider {
  int a(Object codecInfo);
}
