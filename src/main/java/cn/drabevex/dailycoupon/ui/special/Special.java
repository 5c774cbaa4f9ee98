package cn.drabevex.dailycoupon.ui.special;

import java.io.Serializable;

/**
 * A special: a banner with a name, opened as an action of a type.
 */
public class Special implements Serializable {
    private String specialName;
    private String banner;
    private String type;
    private String action;
    private String args;

    public String getSpecialName() {
        return specialName;
    }

    public String getBanner() {
        return banner;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getArgs() {
        return args;
    }
}
