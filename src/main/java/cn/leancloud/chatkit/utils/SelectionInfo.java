/*
 * Mutable holder for a selection's text and its start and end positions.
 */
package cn.leancloud.chatkit.utils;

public class SelectionInfo {

    public String mSelectionContent;
    public int mStart;
    public int mEnd;

}
