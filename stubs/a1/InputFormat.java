// CameraX's GLUtils.InputFormat.
package a1;

public enum InputFormat {
  UNKNOWN,
  DEFAULT,
  YUV
}
