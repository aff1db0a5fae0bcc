// AndroidX core's NotificationManagerCompat under the build's name: b is the platform's
// NotificationManager.
package v1

import android.app.NotificationManager
import android.content.Context

class u_2(context: Context) {
    @JvmField val b: NotificationManager = 
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
