package com.fendevan.common.component.account;

import com.fendevan.common.model.ImmutableUserConfigScopes;
import com.fendevan.common.model.UserConfigScopes;
import com.fendevan.common.utils.DeviceInfo;
import com.google.gson.Gson;

import app.prefs.AccountPreferences;

/**
 * The signed-in user's scopes, kept as JSON in AccountPreferences and read back at start. A scope
 * that is missing, or a logout (JSON "null"), counts as not granted.
 */
public class UserConfigScopesManager {

    private final AccountManager accountManager;
    private final AccountPreferences storage;
    private final Gson gson;
    private final DeviceInfo deviceInfo;
    private UserConfigScopes scopes;

    UserConfigScopesManager(AccountManager accountManager, AccountPreferences storage, Gson gson, DeviceInfo deviceInfo) {
        this.accountManager = accountManager;
        this.storage = storage;
        this.gson = gson;
        this.deviceInfo = deviceInfo;
        this.scopes = parse(storage.getRoleJson());
    }

    /**
     * Stores the scopes JSON and applies it; returns whether it held scopes.
     */
    public synchronized boolean updateRoleJson(String json) {
        storage.setRoleJson(json);
        scopes = parse(json);
        return scopes != null;
    }

    public synchronized boolean social_android() {
        return scopes != null && Boolean.TRUE.equals(scopes.social_android());
    }

    private UserConfigScopes parse(String json) {
        try {
            return gson.fromJson(json, ImmutableUserConfigScopes.class);
        } catch (Exception e) {
            return null;
        }
    }
}
