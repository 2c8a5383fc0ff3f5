package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's alias/tag callback (cn.jpush.android.api.TagAliasCallback).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
