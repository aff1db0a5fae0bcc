// Stand-in for Glide's ArrayPool (Glide is AAR only), under the name that the shrunk build gave it
// (not a Flutter class): the pool that the header parsers may borrow byte arrays from.
package io.flutter.plugin.platform;

public interface c_2 {
}
