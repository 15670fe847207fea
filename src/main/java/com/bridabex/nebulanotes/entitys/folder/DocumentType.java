/*
 * Five fixed document kinds: WORD, EXCEL, PPT, PDF and TXT.
 */
package com.bridabex.nebulanotes.entitys.folder;

public enum DocumentType {
    WORD,
    EXCEL,
    PPT,
    PDF,
    TXT
}
