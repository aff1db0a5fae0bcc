// Stand-in for AndroidX WorkManager's androidx.work.ExistingWorkPolicy.
package androidx.work;

public enum ExistingWorkPolicy { REPLACE, KEEP, APPEND }
