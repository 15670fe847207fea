/*
 * Declares an empty class with no fields or methods.
 */
package com.bridabex.nebulanotes.fragment.manager;

public class FolderEventManager {

}
