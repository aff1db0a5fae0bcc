/*
 * Returns the Retriever for the application context held by ConfigModule's config, or null if any
 * Throwable occurs, including when ConfigModule has not been initialized.
 */
package app.core;

import android.content.Context;

import app.client.VkpnsConfig;
import retrieval.Retriever;
import app.sdkconfig.ConfigModule;

public abstract class RetrieverProvider {
    public static Retriever getRetriever() {
        try {
            VkpnsConfig config = ConfigModule.config;
            if (config == null) {
                throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
            }
            Context applicationContext = config.application.getApplicationContext();
            // getClass() turns a null context into NullPointerException, which the catch converts
            // to a null return.
            applicationContext.getClass();
            return Retriever.getInstance(applicationContext);
        } catch (Throwable unused) {
            return null;
        }
    }
}
