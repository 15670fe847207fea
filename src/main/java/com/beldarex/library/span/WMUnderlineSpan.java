/*
 * Plain underline span with no added behaviour, under its own type.
 */
package com.beldarex.library.span;

import android.text.style.UnderlineSpan;

public class WMUnderlineSpan extends UnderlineSpan {
}
