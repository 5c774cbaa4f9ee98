/*
 * Pairs a diezi string with a jiegou string and gives the pair value semantics. equals compares
 * both fields null-safely, treating two nulls as equal. hashCode is built from the same two fields
 * in the same order, so instances that are equal produce the same hash.
 */
package cn.drabevex.dict.hanzi.entity;

import java.io.Serializable;

public class Diezi implements Serializable {
    private String diezi;
    private String jiegou;

    public String getDiezi() {
        return this.diezi;
    }

    public void setDiezi(String diezi) {
        this.diezi = diezi;
    }

    public String getJiegou() {
        return this.jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check rejects subclasses as well as other types.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Diezi that = (Diezi) o;
        if (this.diezi != null) {
            if (!this.diezi.equals(that.diezi)) {
                return false;
            }
        } else if (that.diezi != null) {
            return false;
        }
        if (this.jiegou != null) {
            return this.jiegou.equals(that.jiegou);
        }
        if (that.jiegou != null) {
            return false;
        }
        return true;
    }

    /**
     * The arithmetic wraps silently on int overflow. For example, diezi "1" (49) with jiegou "1"
     * (49) gives 49 * 31 + 49 = 1568.
     */
    public int hashCode() {
        int result;
        int jiegouHash = 0;
        if (this.diezi != null) {
            result = this.diezi.hashCode();
        } else {
            result = 0;
        }
        if (this.jiegou != null) {
            jiegouHash = this.jiegou.hashCode();
        }
        return result * 31 + jiegouHash;
    }
}
