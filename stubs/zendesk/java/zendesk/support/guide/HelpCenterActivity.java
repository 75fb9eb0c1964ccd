// Stand-in for the Zendesk Support SDK (com.zendesk:support); a plain local stand-in, no help-desk service behind it.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import zendesk.commonui.UiConfig;
import zendesk.support.request.RequestUiConfig;

/**
 * The help centre screen. This stand-in has no articles to load; it shows which article labels the
 * help centre was opened for, and the tags a new request would carry. It must be declared in the
 * app's AndroidManifest.xml.
 */
public class HelpCenterActivity extends Activity {

    static final String EXTRA_LABEL_NAMES = "zendesk.support.guide.LABEL_NAMES";
    static final String EXTRA_REQUEST_TAGS = "zendesk.support.guide.REQUEST_TAGS";

    /** Starts describing the Intent that opens this screen. */
    public static IntentBuilder builder() {
        return new IntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] labels = intent.getStringArrayExtra(EXTRA_LABEL_NAMES);
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_REQUEST_TAGS);

        StringBuilder text = new StringBuilder("Help Center\n\n");
        if (labels == null || labels.length == 0) {
            text.append("Articles: all labels");
        } else {
            text.append("Articles labelled:");
            for (String label : labels) {
                text.append("\n  • ").append(label);
            }
        }
        if (tags != null && !tags.isEmpty()) {
            text.append("\n\nNew requests are tagged: ").append(TextUtils.join(", ", tags));
        }

        TextView textView = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    /** Builds the Intent that opens {@link HelpCenterActivity}. */
    public static final class IntentBuilder {
        private final List<String> labelNames = new ArrayList<>();

        private IntentBuilder() {
        }

        /** Shows only articles with these labels; replaces earlier names. */
        public IntentBuilder withLabelNames(String... labelNames) {
            this.labelNames.clear();
            if (labelNames != null) {
                this.labelNames.addAll(Arrays.asList(labelNames));
            }
            return this;
        }

        /**
         * The Intent for the screen. Label names given here win over those of a
         * {@link HelpCenterUiConfig}; a {@link RequestUiConfig} supplies the request tags. A context
         * that is not an Activity gets {@link Intent#FLAG_ACTIVITY_NEW_TASK}.
         */
        public Intent intent(Context context, UiConfig... configs) {
            List<String> labels = new ArrayList<>(labelNames);
            ArrayList<String> tags = new ArrayList<>();
            if (configs != null) {
                for (UiConfig config : configs) {
                    if (config instanceof HelpCenterUiConfig && labels.isEmpty()) {
                        labels.addAll(((HelpCenterUiConfig) config).getLabelNames());
                    } else if (config instanceof RequestUiConfig) {
                        tags.addAll(((RequestUiConfig) config).getTags());
                    }
                }
            }
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(EXTRA_LABEL_NAMES, labels.toArray(new String[0]));
            intent.putStringArrayListExtra(EXTRA_REQUEST_TAGS, tags);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
