/*
 * Serializable voice-prompt settings: an on/off switch, a chosen prompt type, and the minute and
 * kilometre intervals. The two play checks decide which prompt type is active.
 */
package com.taltevan.motion.runcore.model;

import java.io.Serializable;

public class HYMotionSetting implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -8572861283330324040L;

    public enum VOICE_TYPE {
        VOICE_MIN(1),
        VOICE_KM(2);

        private int value = 0;

        VOICE_TYPE(int value) {
            this.value = value;
        }
    }

    boolean    enable_voice = true;
    VOICE_TYPE voice_type   = VOICE_TYPE.VOICE_KM;
    int        per_min      = 10;
    int        per_km       = 1;

    public HYMotionSetting() {

    }


    public void setEnable_voice(boolean f) {
        enable_voice = f;
    }

    public boolean getEnable_voice() {
        return enable_voice;
    }

    public void setPer_min(int minum) {
        per_min = minum;
    }

    public int getPer_min() {
        return per_min;
    }

    public void setPer_km(int km) {
        per_km = km;
    }

    public int getPer_km() {
        return per_km;
    }

    public void setVoice_type(VOICE_TYPE t) {
        voice_type = t;
    }

    /**
     * Returns true only when voice is on and VOICE_MIN is chosen. With the default VOICE_KM this
     * is false while playKMVoice is true, and turning voice off makes both false.
     */
    public boolean playMinVoice() {
        if (false == enable_voice) {
            return (false);
        }

        return (voice_type == VOICE_TYPE.VOICE_MIN);
    }

    public boolean playKMVoice() {
        if (false == enable_voice) {
            return (false);
        }

        return (voice_type == VOICE_TYPE.VOICE_KM);
    }
}
