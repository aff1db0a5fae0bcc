// Stand-in for the RuStore SDK core's ru.rustore.sdk.core.tasks.OnSuccessListener.
package ru.rustore.sdk.core.tasks;

public interface OnSuccessListener<T> {
  void onSuccess(T result);
}
