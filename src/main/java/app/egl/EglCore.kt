/*
 * Sets up EGL14 so OpenGL ES can draw into an Android Surface: the Surface constructor initializes
 * the display, picks one config and builds a context and a window surface from it, reporting each
 * failure through ErrorLog.fail. After construction, callers bind the handles to the calling
 * thread with makeCurrent, unbind them with makeNothingCurrent, and finally call release. The
 * display, context, eglSurface and surface fields hold the shared state, and mode records which
 * constructor ran so that release picks its teardown path.
 */
package app.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface

import util.ErrorLog

class EglCore {

    constructor(s: Surface) {
        mode = 1
        surface = s
        display = EGL14.eglGetDisplay(0)

        if (display === EGL14.EGL_NO_DISPLAY) {
            ErrorLog.fail("unable to get EGL14 display")
        } else {
            // eglInitialize writes the major version into index 0 and the minor version into index
            // 1.
            val vn = IntArray(2)

            if (!EGL14.eglInitialize(display, vn, 0, vn, 1)) {
                // Clearing display stops the instance from holding a display that was never
                // initialized.
                display = null

                ErrorLog.fail("unable to initialize EGL14")
            } else {
                val ca = intArrayOf(12324, 8, 12323, 8, 12322, 8, 12352, 4, 12610, 1, 12344)
                // Only one config is requested, and only eca[0] is used below; na receives how
                // many matched.
                val eca = arrayOfNulls<EGLConfig>(1)
                val na = IntArray(1)

                if (!EGL14.eglChooseConfig(display, ca, 0, eca, 0, eca.size, na, 0)) {
                    ErrorLog.fail("unable to find RGB888+recordable ES2 EGL config")
                }

                val ca2 = intArrayOf(12440, 2, 12344)
                // The new context shares no objects with any other context.
                context = EGL14.eglCreateContext(display, eca[0], EGL14.EGL_NO_CONTEXT, ca2, 0)

                // The flag lets the loop clear every queued error but still report them with one
                // message.
                var error = false

                // Drain all pending EGL errors
                while (EGL14.eglGetError() != 12288) {
                    error = true
                }

                if (error) {
                    ErrorLog.fail("EGL error encountered (see log)")
                }

                if (context == null) {
                    ErrorLog.fail("null context")
                }

                val ca3 = intArrayOf(12344)
                // The surface uses the same config as the context, so the two can be bound
                // together in makeCurrent.
                eglSurface = EGL14.eglCreateWindowSurface(display, eca[0], surface, ca3, 0)

                // Reset so that only errors from creating the window surface are reported here.
                error = false

                while (EGL14.eglGetError() != 12288) {
                    error = true
                }

                if (error) {
                    ErrorLog.fail("EGL error encountered (see log)")
                }

                if (eglSurface == null) {
                    ErrorLog.fail("surface was null")
                }
            }
        }
    }

    /**
     * Makes no EGL calls and leaves every handle null.
     */
    constructor() {
        mode = 0
    }

    val mode: Int
    var surface: Surface? = null
    var display: EGLDisplay? = null
    var context: EGLContext? = null
    var eglSurface: EGLSurface? = null

    fun makeCurrent() {
        if (mode != 0) {
            // The same eglSurface is bound for both drawing and reading on the calling thread.
            if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                ErrorLog.fail("eglMakeCurrent failed")
            }
        } else {
            if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                ErrorLog.fail("eglMakeCurrent failed")
            }
        }
    }

    fun makeNothingCurrent() {
        // Unbinds without destroying anything, so the same context can be made current again
        // later.
        if (!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            ErrorLog.fail("eglMakeCurrent failed")
        }
    }

    fun release() {
        if (mode != 0) {
            if (EGL14.eglGetCurrentContext() == context) {
                // Make the context we're about to destroy no-longer-current.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            }

            // The surface is destroyed before the context, and then the wrapped Android Surface is
            // released.
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            surface?.release()

            display = null
            context = null
            eglSurface = null
            surface = null
        } else {
            // This path also releases the thread and terminates the display, and then resets the
            // fields to the EGL "no" values rather than null.
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(display, eglSurface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(display);
            }

            // Null everything out
            surface!!.release();
            display = EGL14.EGL_NO_DISPLAY;
            context = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
            surface = null;
        }
    }

    companion object {
        // Checks for EGL errors. Throws an exception if one is found.
        @JvmStatic
        fun checkEglError(msg: String) {
            var error: Int

            // Reading the error also clears it. For example, 12301 is reported as "msg: EGL error:
            // 0x300d".
            if (EGL14.eglGetError().also { error = it } != EGL14.EGL_SUCCESS) {
                throw RuntimeException("$msg: EGL error: 0x" + Integer.toHexString(error))
            }
        }
    }
}
