// Stand-in for AliRTC's AliSubscriberInfo (org.webrtc.alirtcInterface), not served by Maven Central.
package org.webrtc.alirtcInterface;

/**
 * Describes a subscriber in an AliRTC notification.
 */
public class AliSubscriberInfo {
    public String user_id;
}
