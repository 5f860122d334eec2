// Stand-in for the app-update library's update info: install status and the update types allowed.
package c.b.a.c.a.a;

public abstract class a_2 {
    private final int installStatus;
    private final int allowedTypes;

    a_2(int installStatus, int allowedTypes) {
        this.installStatus = installStatus;
        this.allowedTypes = allowedTypes;
    }

    /** Install status: 11 downloaded. */
    public int a() {
        return installStatus;
    }

    /** Whether an update of the type (0 flexible, 1 immediate) may start. */
    public boolean a(int updateType) {
        return (allowedTypes & 1 << updateType) != 0;
    }
}
