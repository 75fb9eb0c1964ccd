package com.norsatra.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The cast framework's full-screen controller, opened from the cast notification and mini
 * controller.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
