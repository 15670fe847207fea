/*
 * Marker subtype of LeadingMarginSpan that declares no methods of its own.
 */
package com.beldarex.library.span;

import android.text.style.LeadingMarginSpan;

public interface WMLeadingMarginSpan extends LeadingMarginSpan {

}
