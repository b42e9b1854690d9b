/*
 * Holds a package-visible list of tag strings with no accessors.
 */
package com.belnevia.wisedu.receiver;

import java.util.List;

public class Tag {



    List<String> tags;

}
