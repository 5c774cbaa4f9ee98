/*
 * Holds a changyongzi string and a bihua string and compares instances by value. equals requires
 * both fields to match, and a null on both sides counts as equal. hashCode puts changyongzi in the
 * multiplied position and bihua in the added one.
 */
package cn.drabevex.dict.hanzi.entity;

import java.io.Serializable;

public class Changyongzi implements Serializable {
    private String bihua;
    private String changyongzi;

    public String getChangyongzi() {
        return this.changyongzi;
    }

    public void setChangyongzi(String changyongzi) {
        this.changyongzi = changyongzi;
    }

    public String getBihua() {
        return this.bihua;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only exact Changyongzi classes compare equal, so a subclass never matches even when its
        // fields are the same.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Changyongzi that = (Changyongzi) o;
        if (this.changyongzi != null) {
            if (!this.changyongzi.equals(that.changyongzi)) {
                return false;
            }
        } else if (that.changyongzi != null) {
            return false;
        }
        if (this.bihua != null) {
            return this.bihua.equals(that.bihua);
        }
        if (that.bihua != null) {
            return false;
        }
        return true;
    }

    /**
     * The field order matters. For example, changyongzi null with bihua "1" gives 0 * 31 + 49 =
     * 49, while the swapped values give 49 * 31 = 1519.
     */
    public int hashCode() {
        int result;
        int bihuaHash = 0;
        if (this.changyongzi != null) {
            result = this.changyongzi.hashCode();
        } else {
            result = 0;
        }
        if (this.bihua != null) {
            bihuaHash = this.bihua.hashCode();
        }
        return result * 31 + bihuaHash;
    }
}
