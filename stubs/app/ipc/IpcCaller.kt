// Stand-in for the push client SDK's IPC caller: the package and uid of the app calling over AIDL.
package app.ipc

data class IpcCaller(val packageName: String, val uid: Int)
