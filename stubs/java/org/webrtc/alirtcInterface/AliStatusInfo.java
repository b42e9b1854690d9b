// Stand-in for AliRTC's AliStatusInfo (org.webrtc.alirtcInterface), not served by Maven Central.
package org.webrtc.alirtcInterface;

/**
 * Describes a participant's status in an AliRTC notification.
 */
public class AliStatusInfo {
    public String user_id;
}
