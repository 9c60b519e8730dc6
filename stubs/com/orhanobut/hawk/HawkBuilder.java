// Stands in for Hawk 1.x's HawkBuilder (com.orhanobut:hawk, not served): configures the
// replacement Hawk. Encryption and log level are accepted and have no effect here.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    private Storage storage;

    public enum EncryptionMethod {
        MEDIUM
    }

    public static Storage newSqliteStorage(Context context) {
        return new Storage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    /**
     * Done when it returns: Hawk can be read right after.
     */
    public void build() {
        // If setStorage was never called, storage stays null and every Hawk call fails, where real
        // Hawk falls back to its default storage.
        Hawk.storage = storage;
    }
}
