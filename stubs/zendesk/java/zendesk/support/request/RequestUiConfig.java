// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import zendesk.commonui.UiConfig;

/**
 * Configuration of the "contact us" request screen: the tags every new request carries.
 */
public final class RequestUiConfig implements UiConfig {

    private final ArrayList<String> tags;

    private RequestUiConfig(List<String> tags) {
        this.tags = new ArrayList<>(tags);
    }

    /** Tags attached to new requests. Read by the help centre screen that opens requests. */
    public List<String> getTags() {
        return Collections.unmodifiableList(tags);
    }

    @Override
    public String toString() {
        return "RequestUiConfig{tags=" + tags + "}";
    }

    /** Builds a {@link RequestUiConfig}. */
    public static final class Builder {
        private final List<String> tags = new ArrayList<>();

        public Builder() {
        }

        /** Tags for new requests; replaces earlier tags. Null entries are dropped. */
        public Builder withTags(List<String> tags) {
            this.tags.clear();
            if (tags != null) {
                for (String tag : tags) {
                    if (tag != null) {
                        this.tags.add(tag);
                    }
                }
            }
            return this;
        }

        public UiConfig config() {
            return new RequestUiConfig(tags);
        }
    }
}
