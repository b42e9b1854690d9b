/*
 * Declares a model class with no fields, constructors or methods of its own.
 */
package com.belnevia.wisedu.plus.model;

public class PublishTaoItem {
}
