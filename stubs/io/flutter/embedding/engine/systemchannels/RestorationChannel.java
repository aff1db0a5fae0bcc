// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.RestorationChannel:
// the restoration data that the engine holds for the framework.
package io.flutter.embedding.engine.systemchannels;

public class RestorationChannel {
  public byte[] restorationData;
}
