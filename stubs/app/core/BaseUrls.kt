// Stand-in for the VK push client SDK's URL helper: a(builder, base) starts the
// builder at the base URL's scheme and authority.
package app.core

import android.net.Uri

object BaseUrls {
    @JvmStatic fun a(builder: Uri.Builder, base: lf.BaseUrl): Uri.Builder =
        builder.scheme(base.a.scheme).encodedAuthority(base.a.encodedAuthority)
}
