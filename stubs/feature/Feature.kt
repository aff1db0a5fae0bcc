// Stand-in, under the code's name, for CameraX's GroupableFeature (AAR only): a feature that a
// group of use cases may require.
package feature

data class Feature(val name: String)
