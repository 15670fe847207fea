/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridabex.nebulanotes.util.ui;

public class RenewalUtil {
}
