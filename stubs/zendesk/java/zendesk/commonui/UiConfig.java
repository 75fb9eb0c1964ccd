// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.commonui;

/**
 * Configuration for one of the SDK's screens, handed to the builder of the screen's Intent.
 */
public interface UiConfig {
}
