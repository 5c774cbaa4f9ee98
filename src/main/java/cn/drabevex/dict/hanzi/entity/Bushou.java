/*
 * Holds a pair of strings, bihua and bushou, with value equality over both of them. Two instances
 * are equal only when each field matches, and two nulls count as a match. hashCode combines the
 * same two fields, so equal instances always hash alike and can serve as set members or map keys.
 */
package cn.drabevex.dict.hanzi.entity;

import java.io.Serializable;

public class Bushou implements Serializable {
    private String bihua;
    private String bushou;

    public String getBihua() {
        return this.bihua;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public String getBushou() {
        return this.bushou;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // Bushou, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bushou that = (Bushou) o;
        if (this.bihua != null) {
            if (!this.bihua.equals(that.bihua)) {
                return false;
            }
        } else if (that.bihua != null) {
            return false;
        }
        if (this.bushou != null) {
            return this.bushou.equals(that.bushou);
        }
        if (that.bushou != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: bihua "1" (hash 49) with a null bushou gives 49 * 31 + 0 = 1519, and both null give
     * 0.
     */
    public int hashCode() {
        int result;
        int bushouHash = 0;
        if (this.bihua != null) {
            result = this.bihua.hashCode();
        } else {
            result = 0;
        }
        if (this.bushou != null) {
            bushouHash = this.bushou.hashCode();
        }
        return result * 31 + bushouHash;
    }
}
