package com.bridabex.nebulanotes.util.callback;

/**
 * MeAdapter keeps one of these but never calls it, so it declares no method.
 */
public interface LoginStatusListener {
}
