package bk;

/** kotlinx's ContextScope under the shrunk build's name. */
public interface d_2 extends app.coroutine.z_2 {
}
