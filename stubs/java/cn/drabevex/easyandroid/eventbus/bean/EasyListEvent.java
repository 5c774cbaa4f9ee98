/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.eventbus.bean;

import java.util.List;

/** A list answer; extra carries whatever else the answer held. */
public class EasyListEvent<T> extends EasyBaseEvent {
    public List<T> list;
    public Object extra;

    public EasyListEvent(int code, String message, List<T> list, Object extra) {
        super(code, message);
        this.list = list;
        this.extra = extra;
    }
}
