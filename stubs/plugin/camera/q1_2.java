// Stand-in for a result sender of an unidentified library (filed under the camera plugin's package by the shrunk
// build): a takes the result.
package plugin.camera;

public interface q1_2 {
  void a(li.j result);
}
