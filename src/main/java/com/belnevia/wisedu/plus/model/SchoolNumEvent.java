/*
 * Carries a single public int school count, which is 0 unless assigned directly.
 */
package com.belnevia.wisedu.plus.model;

public class SchoolNumEvent {
    public int schoolNum;
}
