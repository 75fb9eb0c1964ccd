// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.core;

/**
 * Who the end user is, for the help desk. Set with {@link Zendesk#setIdentity(Identity)}.
 */
public interface Identity {
}
