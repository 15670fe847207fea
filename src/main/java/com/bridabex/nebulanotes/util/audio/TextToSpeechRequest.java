/*
 * TTS request body. toJson serializes the text field with a fresh Gson, which leaves out a null
 * text.
 */
package com.bridabex.nebulanotes.util.audio;

import com.google.gson.Gson;

/**
 * 朗读（TTS）流式接口的请求体
 */
public class TextToSpeechRequest {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
