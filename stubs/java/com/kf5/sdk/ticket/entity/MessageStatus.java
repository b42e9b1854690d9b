// Stand-in for the KF5 SDK's message send state (not served).
package com.kf5.sdk.ticket.entity;

public enum MessageStatus {
    SUCCESS, SENDING, FAILED
}
