// Stand-in for the outside class org.freehep.util.Value, which is not served here. Written for
// this project from its callers (MemoryTest, LineChartOverlay): only the members they call.
package org.freehep.util;

import java.util.Date;

/**
 * A holder that a data source fills and a reader takes back as a double. A date is held as its
 * milliseconds since the epoch.
 */
public class Value {

    private double value;

    public void set(long value) {
        this.value = value;
    }

    public void set(Date date) {
        this.value = date.getTime();
    }

    public double getDouble() {
        return value;
    }
}
