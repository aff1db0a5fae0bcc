// Stand-in for the VK push client SDK's URL helper (build's name): a(builder, base) starts the
// builder at the base URL's scheme and authority.
package app.core

import android.net.Uri

object ne_2 {
    @JvmStatic fun a(builder: Uri.Builder, base: lf.c_2): Uri.Builder =
        builder.scheme(base.a.scheme).encodedAuthority(base.a.encodedAuthority)
}
