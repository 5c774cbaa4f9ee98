/*
 * A serializable pair of two strings, letter and py, with value equality: two instances are equal
 * only when both fields match, null matching only null.
 */
package cn.drabevex.dict.hanzi.entity;

import java.io.Serializable;

public class Pinyin implements Serializable {
    private String letter;
    private String py;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pinyin pinyin = (Pinyin) o;

        if (letter != null ? !letter.equals(pinyin.letter) : pinyin.letter != null) return false;
        return py != null ? py.equals(pinyin.py) : pinyin.py == null;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so letter null and py null hash to 31 * 0 + 0 = 0, while equal
        // objects always produce the same result.
        int result = letter != null ? letter.hashCode() : 0;
        result = 31 * result + (py != null ? py.hashCode() : 0);
        return result;
    }
}
