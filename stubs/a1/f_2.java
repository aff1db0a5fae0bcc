// CameraX's GLUtils.InputFormat under the shrunk build's name.
package a1;

public enum f_2 {
  UNKNOWN,
  DEFAULT,
  YUV
}
