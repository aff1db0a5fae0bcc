package yf;

/** The SDK's error sink: errors reported with what they concern. */
public interface b_2 {
    void a(Throwable th, e_2 details);
}
