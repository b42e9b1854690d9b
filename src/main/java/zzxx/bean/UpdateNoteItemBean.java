/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package zzxx.bean;

public class UpdateNoteItemBean {
}
