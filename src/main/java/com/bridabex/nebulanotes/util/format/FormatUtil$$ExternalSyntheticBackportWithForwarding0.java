/*
 * Declares an empty final class with no fields or methods.
 */
package com.bridabex.nebulanotes.util.format;

public final class FormatUtil$$ExternalSyntheticBackportWithForwarding0 {
}
