package com.bridabex.nebulanotes.entitys.qwen;

/**
 * Held by ConfigResult; no field of it is read anywhere.
 */
public class ConfigDTO {
}
