// Stand-in for Media3's MediaCodecUtil.ScoreProvider, under the shrunk build's name (no registry serves it).
package u3;

public interface t_2 {
  int a(Object codecInfo);
}
