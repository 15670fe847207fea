package com.bridabex.nebulanotes.util.security;

/**
 * StartPageActivity only declares a field of this type and never sets or uses it, so the class
 * has no members.
 */
public class AuthManagerTest {
}
