/*
 * Integer GPS signal quality codes, ranging from closed (-1) to excellent (4).
 */
package com.taltevan.motion.runcore.model;

public interface GPSStatus {
	int GPS_STATUS_CLOSED = -1;
	int GPS_STATUS_DEFAULT = 0;
	int GPS_STATUS_BAD = 1;
	int GPS_STATUS_COMMON = 2;
	int GPS_STATUS_GOOD = 3;
	int GPS_STATUS_EXCELLENT = 4;
}
