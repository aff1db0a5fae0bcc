// Stand-in, under the code's name, for CameraX's FeatureGroupResolutionResult (AAR only): the result
// of resolving a feature group.
package app.usecase

interface UseCaseState
