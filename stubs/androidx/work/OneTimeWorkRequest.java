// Stand-in for AndroidX WorkManager's androidx.work.OneTimeWorkRequest: one run of a worker class
// with its input, constraints, initial delay and backoff.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest {
  public final Class<?> workerClass;
  public final Data inputData;
  public final Constraints constraints;
  public final long initialDelayMillis;
  public final BackoffPolicy backoffPolicy;
  public final long backoffDelayMillis;

  private OneTimeWorkRequest(Builder builder) {
    workerClass = builder.workerClass;
    inputData = builder.inputData;
    constraints = builder.constraints;
    initialDelayMillis = builder.initialDelayMillis;
    backoffPolicy = builder.backoffPolicy;
    backoffDelayMillis = builder.backoffDelayMillis;
  }

  public static final class Builder {
    private final Class<?> workerClass;
    private Data inputData = new Data.Builder().build();
    private Constraints constraints = new Constraints.Builder().build();
    private long initialDelayMillis;
    private BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    private long backoffDelayMillis = 30000L;

    public Builder(Class<?> workerClass) {
      this.workerClass = workerClass;
    }

    public Builder setInputData(Data inputData) {
      this.inputData = inputData;
      return this;
    }

    public Builder setConstraints(Constraints constraints) {
      this.constraints = constraints;
      return this;
    }

    public Builder setInitialDelay(long duration, TimeUnit unit) {
      initialDelayMillis = unit.toMillis(duration);
      return this;
    }

    public Builder setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
      backoffPolicy = policy;
      // WorkManager clamps the backoff delay to between 10 seconds and 5 hours, but this stub
      // keeps any value.
      backoffDelayMillis = unit.toMillis(delay);
      return this;
    }

    public OneTimeWorkRequest build() {
      // This stub gives the request no id, while WorkManager assigns each request a random UUID.
      return new OneTimeWorkRequest(this);
    }
  }
}
