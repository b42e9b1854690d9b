/*
 * Smooths three-axis samples with an exponential low-pass filter whose weight follows the average
 * sample rate since the first call, and returns a fresh copy of the result.
 */
package unnamed;

public class LowPassFilter {
    private float timeConstant = 0.18f;
    private float alpha = 0.9f;
    private float samplePeriod = 0.0f;
    private float lastTime = System.nanoTime();
    private float startTime = 0.0f;

    private int count = 0;

    private float[] filtered = {0.0f, 0.0f, 0.0f};
    private float[] raw = {0.0f, 0.0f, 0.0f};

    public LowPassFilter() {

    }

    public float[] filter(float[] values){
        if(startTime == 0.0f) {
            startTime = (float) System.nanoTime();
        }
        lastTime = (float) System.nanoTime();
        // Input longer than three values throws; shorter input leaves the older trailing raw
        // entries in place.
        System.arraycopy(values, 0, raw, 0, values.length);
        // dt is elapsed seconds divided by the samples seen; at 50 Hz dt is 0.02 and alpha is 0.18
        // / 0.2 = 0.9.
        samplePeriod = 1.0f / ((float) count++ / ((lastTime - startTime) / 1000000000.0f));
        alpha = timeConstant / (timeConstant + samplePeriod);
        // The first five calls skip filtering, so they return zeros.
        if(count > 5) {
            filtered[0] = (alpha * filtered[0]) + ((1.0f - alpha) * raw[0]);
            filtered[1] = (alpha * filtered[1]) + ((1.0f - alpha) * raw[1]);
            filtered[2] = (alpha * filtered[2]) + ((1.0f - alpha) * raw[2]);
        }
        float[] out = new float[3];
        System.arraycopy(filtered, 0, out, 0, filtered.length);
        return out;
    }
}
