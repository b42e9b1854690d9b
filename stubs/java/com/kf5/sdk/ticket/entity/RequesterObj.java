// Stand-in for com.kf5.sdk.ticket.entity.RequesterObj of the KF5 SDK (not served): the data of a
// created ticket; the app reads no field of it.
package com.kf5.sdk.ticket.entity;

public class RequesterObj {
}
