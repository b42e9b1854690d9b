/*
 * Receives the number of steps newly accepted from a step sensor source.
 */
package unnamed;

public interface StepCountListener {

	void onStepsAdded(int delta);
}
