/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.preload;

/** Preload stand-in: nothing is preloaded. */
public class Preload {
}
