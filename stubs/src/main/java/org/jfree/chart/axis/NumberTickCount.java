// Stand-in for the NumberTickCount of a patched JFreeChart that no registry serves: a small
// working replacement holding what its callers pass.
package org.jfree.chart.axis;

/**
 * A fixed number of equal tick intervals between two bounds: count 4 over 0..100 puts ticks at
 * 0, 25, 50, 75 and 100.
 */
public class NumberTickCount {

    final int count;
    final double lower;
    final double upper;

    public NumberTickCount(int count, double lower, double upper) {
        this.count = count;
        this.lower = lower;
        this.upper = upper;
    }

    /** The tick values, both bounds included; just the bounds for a count below 1. */
    double[] values() {
        int intervals = Math.max(count, 1);
        double[] values = new double[intervals + 1];
        for (int i = 0; i <= intervals; i++) {
            values[i] = i == intervals ? upper : lower + (upper - lower) * i / intervals;
        }
        return values;
    }
}
