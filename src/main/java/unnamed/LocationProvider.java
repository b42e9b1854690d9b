/*
 * Location source contract: start and stop updates, register fix callbacks.
 */
package unnamed;

public interface LocationProvider {

    void startLocation();

    void stopLocation();

    void addListener(LocationCallback listener);

}
