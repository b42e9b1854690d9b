/*
 * Holds a fixed array of five Location slots, all initially null.
 */
package unnamed;

import android.location.Location;

public class LocationHistory {

    Location[] locations = new Location[5];

}
