/*
 * Rebuilds Host objects from a Parcel through Host's Parcel constructor and allocates Host arrays,
 * serving as Host.CREATOR.
 */
package lan.scan;

import android.os.Parcel;
import android.os.Parcelable;

public final class HostCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Host(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Host[size];
    }

}
