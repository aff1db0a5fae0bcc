// Stand-in for the RuStore SDK core's ru.rustore.sdk.core.tasks.OnFailureListener.
package ru.rustore.sdk.core.tasks;

public interface OnFailureListener {
  void onFailure(Throwable throwable);
}
