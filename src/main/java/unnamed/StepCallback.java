/*
 * Receives the day's step total and a steps-per-minute rate after each change.
 */
package unnamed;

public interface StepCallback {

    void onStepChange(int step);

    void onStepRate(int rate);

}
