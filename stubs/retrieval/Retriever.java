package retrieval;

import android.content.Context;

/** Stand-in for the push client SDK's retriever: one a process, bound to the application context. */
public final class Retriever {
    private static Retriever instance;
    public final Context context;

    private Retriever(Context context) {
        this.context = context;
    }

    public static synchronized Retriever getInstance(Context context) {
        if (instance == null) {
            instance = new Retriever(context.getApplicationContext());
        }
        return instance;
    }
}
