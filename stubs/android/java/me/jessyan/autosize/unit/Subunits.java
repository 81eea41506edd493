// Stand-in for AndroidAutoSize (me.jessyan.autosize): the secondary units that can be adapted.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
