// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.support;

import zendesk.core.Zendesk;

/**
 * The support (help centre and requests) part of the SDK, bound to a {@link Zendesk} instance.
 */
public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    /** Binds support to an initialised {@link Zendesk}. */
    public synchronized void init(Zendesk zendesk) {
        if (zendesk == null) {
            throw new NullPointerException("zendesk");
        }
        this.zendesk = zendesk;
    }

    @Override
    public synchronized String toString() {
        return "Support{" + (zendesk == null ? "not initialised" : zendesk) + "}";
    }
}
