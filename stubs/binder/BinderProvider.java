// Stand-in for android.os.IInterface under the shrunk build's package.
package binder;

public interface BinderProvider extends android.os.IInterface {
}
