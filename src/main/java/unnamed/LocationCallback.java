/*
 * Receives each fix a LocationProvider dispatches to its registered callbacks.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback {

    void onLocationChanged(Location location);

}
