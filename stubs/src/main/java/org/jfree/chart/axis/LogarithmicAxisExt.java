// Stand-in for the LogarithmicAxisExt of a patched JFreeChart that no registry serves: a small
// working replacement, the served LogarithmicAxis under the name its callers use.
package org.jfree.chart.axis;

public class LogarithmicAxisExt extends LogarithmicAxis {

    public LogarithmicAxisExt(String label) {
        super(label);
    }
}
