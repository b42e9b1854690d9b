// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime;

/** Stages of a recognition session: recording, voice data and volume, recognizing. */
public class StageListener {

    public void onVoiceData(short[] pcm, int size) {
    }

    public void onVoiceVolume(int volume) {
    }

    public void onStartRecording(NlsClient client) {
    }

    public void onStopRecording(NlsClient client) {
    }

    public void onStopRecording(byte[] pcm) {
    }

    public void onStartRecognizing(NlsClient client) {
    }

    public void onStopRecognizing(NlsClient client) {
    }
}
