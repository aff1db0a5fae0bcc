// Stand-in for Media3's SequenceableLoader.Callback: a loader asks to continue loading.
package common;

public interface LoadCallback {
    void onContinueLoading(Loadable source);
}
