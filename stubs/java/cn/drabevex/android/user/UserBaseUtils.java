/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.user;

import android.content.Context;

import java.util.UUID;

import cn.drabevex.easyandroid.util.PreferencesUtils;

/**
 * Sign-in stand-in: no account service; a local user kept in preferences, signed in and out from
 * the user-info row of the user screen. VIP is never granted.
 */
public class UserBaseUtils {
    public static User getCurUser(Context context) {
        return getCurUser(context, false);
    }

    public static User getCurUser(Context context, boolean refresh) {
        String id = PreferencesUtils.get(context, "user_id", "");
        return id.isEmpty() ? null : new User(id, PreferencesUtils.get(context, "user_nick_name", ""));
    }

    public static void signIn(Context context, String nickName) {
        PreferencesUtils.set(context, "user_id", "local-" + UUID.randomUUID().toString().substring(0, 8));
        PreferencesUtils.set(context, "user_nick_name", nickName);
    }

    public static void signOut(Context context) {
        PreferencesUtils.set(context, "user_id", "");
    }

    public static boolean isVip(Context context) {
        return false;
    }
}
