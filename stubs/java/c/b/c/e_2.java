// Stand-in for the app-services library's app: initialising it keeps the application context
// for the services.
package c.b.c;

import android.content.Context;

public class e_2 {
    private static e_2 app;
    /** The application context. */
    public final Context b;

    private e_2(Context context) {
        b = context;
    }

    /** Initialises the app for this application, once. */
    public static synchronized e_2 a(Context context) {
        Context application = context.getApplicationContext();
        // A different application context replaces the app here; Firebase keeps the first default
        // app.
        if (app == null || app.b != application) {
            app = new e_2(application);
        }
        return app;
    }

    /** The initialised app. */
    public static synchronized e_2 a() {
        if (app == null) {
            throw new IllegalStateException("The app is not initialised");
        }
        return app;
    }
}
