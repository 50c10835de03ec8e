package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.os.Bundle;

/**
 * Bundles intents data.
 *
 */
public final class IntentData {

    /**
     * The intent to launch the chosen Browser application.
     */
    public final Intent intent;

    /**
     * The bundle with configuration options for {@link android.content.Context#startActivity(android.content.Intent,
     * android.os.Bundle)}.
     */
    public final Bundle options;

    /**
     * options may be null, and DeviceInfo passes null. Both fields are final and set only here.
     */
    public IntentData(final Intent intent, final Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
