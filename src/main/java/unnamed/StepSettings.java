/*
 * Reads and writes step options in the step_service_info preference store; getInstance caches the
 * first instance, so later contexts are ignored.
 */
package unnamed;

import android.content.Context;

public class StepSettings {

    private PreferenceStore prefs;

    private String prefName = "step_service_info";
    private static StepSettings instance;

    public StepSettings(Context context){
        prefs = PreferenceStore.getInstance(context, prefName);;
    }

    public static StepSettings getInstance(Context context) {
        if (instance == null) {
            instance = new StepSettings(context);
        }
        return instance;
    }

    private final String stepSetKey = "setting_step_set";

    /**
     * The caller supplies the default used when no type was stored.
     */
    public int getStepSet(int def) {
        return prefs.getInt(stepSetKey, def);

    }

    public void setStepSet(int value) {
        prefs.putInt(stepSetKey, value);
    }

    public int getTargetStep() {
        // Defaults to 8000 when no target was saved.
        return prefs.getInt( "step_target", 8000);
    }

    public int getPreStep() {
        return prefs.getInt("pre_step", 0);
    }

    public long getPreStepStamp() {
        return prefs.getLong("pre_step_stamp", 0);
    }

    public long getPreLiveTime() {
        return prefs.getLong("pre_live_time",0);
    }

}
