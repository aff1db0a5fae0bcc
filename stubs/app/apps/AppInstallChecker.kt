// Stand-in, under the code's name, for the push SDK's installed-app check (not served): the
// package manager it asks.
package app.apps

class AppInstallChecker(@JvmField val services: Services) {
    class Services(@JvmField val packageManagerHolder: Lazy<Any>)
}
