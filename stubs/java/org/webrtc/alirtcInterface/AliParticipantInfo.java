// Stand-in for AliRTC's AliParticipantInfo (org.webrtc.alirtcInterface), not served by Maven Central.
package org.webrtc.alirtcInterface;

/**
 * Describes a participant's subscription in an AliRTC notification.
 */
public class AliParticipantInfo {
    public String user_id;
}
