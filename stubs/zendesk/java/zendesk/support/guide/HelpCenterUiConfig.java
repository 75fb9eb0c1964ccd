// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.support.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import zendesk.commonui.UiConfig;

/**
 * Configuration of the help centre screen: which article labels it shows.
 */
public final class HelpCenterUiConfig implements UiConfig {

    private final ArrayList<String> labelNames;

    private HelpCenterUiConfig(List<String> labelNames) {
        this.labelNames = new ArrayList<>(labelNames);
    }

    List<String> getLabelNames() {
        return Collections.unmodifiableList(labelNames);
    }

    @Override
    public String toString() {
        return "HelpCenterUiConfig{labelNames=" + labelNames + "}";
    }

    /** Builds a {@link HelpCenterUiConfig}. */
    public static final class Builder {
        private final List<String> labelNames = new ArrayList<>();

        public Builder() {
        }

        /** Shows only articles with these labels; replaces earlier names. */
        public Builder withLabelNames(String... labelNames) {
            this.labelNames.clear();
            if (labelNames != null) {
                this.labelNames.addAll(Arrays.asList(labelNames));
            }
            return this;
        }

        public UiConfig config() {
            return new HelpCenterUiConfig(labelNames);
        }
    }
}
