// Stand-in for the app-update library's update info as the store answers it.
package c.b.a.c.a.a;

public class l extends a_2 {
    /** Version code of the available update. */
    public final int b;
    /** Availability: 1 none, 2 available, 3 developer-triggered update in progress. */
    public final int c_4;

    l(int availability, int versionCode, int installStatus, int allowedTypes) {
        super(installStatus, allowedTypes);
        b = versionCode;
        c_4 = availability;
    }
}
