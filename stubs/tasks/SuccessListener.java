// Stand-in for Play services' OnSuccessListener under the shrunk build's name.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
