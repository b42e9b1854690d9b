/*
 * Declares an empty class with no fields or methods.
 */
package com.belnevia.wisedu.user.bean;

public class ShareConsultEvent {
}
