// Stand-in for AndroidX WorkManager's androidx.work.BackoffPolicy.
package androidx.work;

public enum BackoffPolicy { EXPONENTIAL, LINEAR }
