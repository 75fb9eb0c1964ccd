package com.norsatra.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A description that shows its first COLLAPSED_LINES lines until tapped; each tap switches
 * between the short and the full text and reports the change through the update-content
 * callback, so a list can re-measure the row. Links in the HTML description go to the url click
 * callback instead of a browser.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false
    private var updateContent: ((Boolean) -> Unit)? = null
    private var urlClickCallback: ((String) -> Unit)? = null

    init {
        maxLines = COLLAPSED_LINES
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
            updateContent?.invoke(true)
        }
    }

    /**
     * Shows the HTML description; a null description clears the text.
     */
    fun setDescription(description: String?) {
        val spannable = SpannableString(HtmlCompat.fromHtml(description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT))
        for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            spannable.removeSpan(urlSpan)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    urlClickCallback?.invoke(urlSpan.url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannable
    }

    fun setUpdateContent(updateContent: (Boolean) -> Unit) {
        this.updateContent = updateContent
    }

    fun setUrlClickCallback(urlClickCallback: (String) -> Unit) {
        this.urlClickCallback = urlClickCallback
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
