// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.core;

import android.content.Context;
import android.util.Log;

/**
 * Holds the help-desk configuration and the current end-user identity. Kotlin and Java both reach
 * the single instance as {@code Zendesk.INSTANCE}. Thread-safe.
 */
public enum Zendesk {
    INSTANCE;

    private static final String TAG = "Zendesk";

    private Context context;
    private String url;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    /**
     * Stores the account configuration. Empty values are accepted, but logged, since help-desk
     * features cannot work without them.
     */
    public synchronized void init(Context context, String url, String applicationId, String oauthClientId) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (isEmpty(url) || isEmpty(applicationId) || isEmpty(oauthClientId)) {
            Log.w(TAG, "init with an empty url, application id or oauth client id");
        }
        this.context = context.getApplicationContext();
        this.url = url;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    /** Replaces the current end-user identity. */
    public synchronized void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** The identity last passed to {@link #setIdentity(Identity)}, or null. */
    public synchronized Identity getIdentity() {
        return identity;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public synchronized String toString() {
        return "Zendesk{url=" + url + ", applicationId=" + applicationId + ", oauthClientId=" + oauthClientId
                + ", identity=" + identity + "}";
    }
}
