/*
 * Holds one character record as plain fields with getters and setters, serialized by default Java
 * serialization of those fields. Strings read as null and ints as 0 until they are set, and no
 * setter validates or transforms its argument. equals and hashCode look only at zi and pinyin, so
 * records that differ in any other field still compare equal and collide as set members or map
 * keys. HanziListAdapter reads zi, pinyin, bihua, jiegou and bushou to fill a list row.
 */
package cn.drabevex.dict.hanzi.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and streams written before the change then fail to
 * deserialize.
 */
public class Hanzi implements Serializable {
    /**
     * bihua is an int here, while Bushou and Changyongzi keep a bihua as a String.
     * HanziListAdapter concatenates this value into row text, so a record where it was never set
     * shows 0.
     */
    private int bihua;
    private int bihua_buwai;
    private String bishun;
    private String bishun1;
    private String bushou;
    private String cangjie;
    private String catalog;
    private String dianma;
    /**
     * diezi is an int in this class, unlike the String diezi field of the Diezi entity, and it
     * reads 0 when unset.
     */
    private int diezi;
    private String duyin;
    private String duyingroup;
    private String english;
    /**
     * favorited is held as an int that reads 0 until set, and its setter keeps whatever value it
     * is given.
     */
    private int favorited;
    private String french;
    private String ft;
    private String german;
    private int grade;
    private int hanzi_writer_data_exist;
    private String img;
    /**
     * The is_ fields are ints rather than booleans, so their setters accept any integer and an
     * unset field reads 0.
     */
    private int is_biaozhun;
    private int is_bushou;
    private int is_changyong;
    private int is_cichangyong;
    private int is_duoyin;
    private int is_tongyong;
    private int is_zuichangyong;
    private String jbjs;
    /**
     * jiegou must be set before a row is bound in HanziListAdapter, which calls replace on it
     * without a null check.
     */
    private String jiegou;
    private String jt;
    private String kxzd;
    private String kxzdimg;
    private String kxzdpic;
    /**
     * pinyin is the second of the two fields that decide equality and hashing, after zi.
     */
    private String pinyin;
    private String pinyin1;
    private String pinyingroup;
    private String py;
    private String pygroup;
    private String quwei;
    private String sijiao;
    private String swjz;
    private String swjzimg;
    private String unicode;
    private String wubi;
    private String xxjs;
    private String yt;
    private String zaozi;
    private String zhengma;
    private String zhuyin;
    private String zhuyingroup;
    /**
     * zi is the first equality field. HanziListAdapter sends it as the zi extra and also joins it
     * with commas into zi_list.
     */
    private String zi;

    public String getZi() {
        return this.zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getJt() {
        return this.jt;
    }

    public void setJt(String jt) {
        this.jt = jt;
    }

    public String getFt() {
        return this.ft;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public String getYt() {
        return this.yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDuyin() {
        return this.duyin;
    }

    public void setDuyin(String duyin) {
        this.duyin = duyin;
    }

    public String getDuyingroup() {
        return this.duyingroup;
    }

    public void setDuyingroup(String duyingroup) {
        this.duyingroup = duyingroup;
    }

    public String getPy() {
        return this.py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getPygroup() {
        return this.pygroup;
    }

    public void setPygroup(String pygroup) {
        this.pygroup = pygroup;
    }

    /**
     * The list row appends this value after a label with string concatenation, so a null pinyin
     * appears there as the text "null".
     */
    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin1() {
        return this.pinyin1;
    }

    public void setPinyin1(String pinyin1) {
        this.pinyin1 = pinyin1;
    }

    public String getPinyingroup() {
        return this.pinyingroup;
    }

    public void setPinyingroup(String pinyingroup) {
        this.pinyingroup = pinyingroup;
    }

    public String getZhuyin() {
        return this.zhuyin;
    }

    public void setZhuyin(String zhuyin) {
        this.zhuyin = zhuyin;
    }

    public String getZhuyingroup() {
        return this.zhuyingroup;
    }

    public void setZhuyingroup(String zhuyingroup) {
        this.zhuyingroup = zhuyingroup;
    }

    /**
     * The list row shows this number directly, with no unit or formatting.
     */
    public int getBihua() {
        return this.bihua;
    }

    public void setBihua(int bihua) {
        this.bihua = bihua;
    }

    public int getBihua_buwai() {
        return this.bihua_buwai;
    }

    public void setBihua_buwai(int bihua_buwai) {
        this.bihua_buwai = bihua_buwai;
    }

    public String getBishun() {
        return this.bishun;
    }

    public void setBishun(String bishun) {
        this.bishun = bishun;
    }

    public String getBishun1() {
        return this.bishun1;
    }

    public void setBishun1(String bishun1) {
        this.bishun1 = bishun1;
    }

    /**
     * Like pinyin, a null bushou shows up in the list row as the text "null".
     */
    public String getBushou() {
        return this.bushou;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public String getJiegou() {
        return this.jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    public String getWubi() {
        return this.wubi;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }

    public String getCangjie() {
        return this.cangjie;
    }

    public void setCangjie(String cangjie) {
        this.cangjie = cangjie;
    }

    public String getZhengma() {
        return this.zhengma;
    }

    public void setZhengma(String zhengma) {
        this.zhengma = zhengma;
    }

    public String getSijiao() {
        return this.sijiao;
    }

    public void setSijiao(String sijiao) {
        this.sijiao = sijiao;
    }

    public String getUnicode() {
        return this.unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getDianma() {
        return this.dianma;
    }

    public void setDianma(String dianma) {
        this.dianma = dianma;
    }

    public String getQuwei() {
        return this.quwei;
    }

    public void setQuwei(String quwei) {
        this.quwei = quwei;
    }

    public String getZaozi() {
        return this.zaozi;
    }

    public void setZaozi(String zaozi) {
        this.zaozi = zaozi;
    }

    public String getEnglish() {
        return this.english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getGerman() {
        return this.german;
    }

    public void setGerman(String german) {
        this.german = german;
    }

    public String getFrench() {
        return this.french;
    }

    public void setFrench(String french) {
        this.french = french;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getJbjs() {
        return this.jbjs;
    }

    public void setJbjs(String jbjs) {
        this.jbjs = jbjs;
    }

    public String getXxjs() {
        return this.xxjs;
    }

    public void setXxjs(String xxjs) {
        this.xxjs = xxjs;
    }

    public String getKxzd() {
        return this.kxzd;
    }

    public void setKxzd(String kxzd) {
        this.kxzd = kxzd;
    }

    public String getKxzdimg() {
        return this.kxzdimg;
    }

    public void setKxzdimg(String kxzdimg) {
        this.kxzdimg = kxzdimg;
    }

    public String getKxzdpic() {
        return this.kxzdpic;
    }

    public void setKxzdpic(String kxzdpic) {
        this.kxzdpic = kxzdpic;
    }

    public String getSwjz() {
        return this.swjz;
    }

    public void setSwjz(String swjz) {
        this.swjz = swjz;
    }

    public String getSwjzimg() {
        return this.swjzimg;
    }

    public void setSwjzimg(String swjzimg) {
        this.swjzimg = swjzimg;
    }

    public String getCatalog() {
        return this.catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getDiezi() {
        return this.diezi;
    }

    public void setDiezi(int diezi) {
        this.diezi = diezi;
    }

    public int getIs_bushou() {
        return this.is_bushou;
    }

    public void setIs_bushou(int is_bushou) {
        this.is_bushou = is_bushou;
    }

    public int getIs_duoyin() {
        return this.is_duoyin;
    }

    public void setIs_duoyin(int is_duoyin) {
        this.is_duoyin = is_duoyin;
    }

    public int getIs_zuichangyong() {
        return this.is_zuichangyong;
    }

    public void setIs_zuichangyong(int is_zuichangyong) {
        this.is_zuichangyong = is_zuichangyong;
    }

    public int getIs_changyong() {
        return this.is_changyong;
    }

    public void setIs_changyong(int is_changyong) {
        this.is_changyong = is_changyong;
    }

    public int getIs_cichangyong() {
        return this.is_cichangyong;
    }

    public void setIs_cichangyong(int is_cichangyong) {
        this.is_cichangyong = is_cichangyong;
    }

    public int getIs_tongyong() {
        return this.is_tongyong;
    }

    public void setIs_tongyong(int is_tongyong) {
        this.is_tongyong = is_tongyong;
    }

    public int getIs_biaozhun() {
        return this.is_biaozhun;
    }

    public void setIs_biaozhun(int is_biaozhun) {
        this.is_biaozhun = is_biaozhun;
    }

    public int getFavorited() {
        return this.favorited;
    }

    public void setFavorited(int favorited) {
        this.favorited = favorited;
    }

    public int getHanzi_writer_data_exist() {
        return this.hanzi_writer_data_exist;
    }

    public void setHanzi_writer_data_exist(int hanzi_writer_data_exist) {
        this.hanzi_writer_data_exist = hanzi_writer_data_exist;
    }

    /**
     * A record matches another only when the classes are the same and both zi and pinyin are
     * equal, with two nulls counting as equal; every other field is ignored.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a subclass instance never equals a Hanzi, which keeps equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Hanzi hanzi = (Hanzi) o;
        if (this.zi != null) {
            if (!this.zi.equals(hanzi.zi)) {
                return false;
            }
        } else if (hanzi.zi != null) {
            return false;
        }
        // Once zi has matched, the result is simply whether the pinyin values match.
        if (this.pinyin != null) {
            return this.pinyin.equals(hanzi.pinyin);
        }
        if (hanzi.pinyin != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses exactly the fields that equals uses, so equal records always hash alike. For example,
     * zi "1" (hash 49) with a null pinyin gives 49 * 31 + 0 = 1519, both null give 0, and large
     * values wrap silently on int overflow.
     */
    public int hashCode() {
        int result;
        int pinyinHash = 0;
        if (this.zi != null) {
            result = this.zi.hashCode();
        } else {
            result = 0;
        }
        if (this.pinyin != null) {
            pinyinHash = this.pinyin.hashCode();
        }
        return result * 31 + pinyinHash;
    }
}
