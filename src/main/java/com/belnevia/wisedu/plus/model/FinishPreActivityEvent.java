/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.belnevia.wisedu.plus.model;

public class FinishPreActivityEvent {

}
