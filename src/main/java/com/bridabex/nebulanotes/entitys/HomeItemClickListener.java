/*
 * Callback with one method for each kind of document that can be tapped.
 */
package com.bridabex.nebulanotes.entitys;

public interface HomeItemClickListener {

    void onPdfClick();
    void onWordClick();
    void onExcelClick();
    void onPPTClick();
    void onTXTClick();
    void onAudioClick();
}
