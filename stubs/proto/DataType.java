// This build's name for Tink's KeyData.KeyMaterialType proto enum.
package proto;

public enum DataType {
  UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE
}
