/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.eventbus.bean;

/** An object answer; extra carries whatever else the answer held. */
public class EasyObjectEvent<T> extends EasyBaseEvent {
    public T data;
    public Object extra;

    public EasyObjectEvent(int code, String message, T data) {
        this(code, message, data, null);
    }

    public EasyObjectEvent(int code, String message, T data, Object extra) {
        super(code, message);
        this.data = data;
        this.extra = extra;
    }
}
