/*
 * Holds the inputs for one text-generation request: theme, style, target length, the user's prompt
 * sentence, a work type, an id/key pair and the model choice. It can be passed between Android
 * components as a Parcelable. writeToParcel fixes the byte layout, and the Parcel constructor
 * reads it back in the same order, so the two must always change together. CREATOR exposes that
 * constructor to the platform. Every field can be replaced through its setter after construction.
 */
package com.bridabex.nebulanotes.entitys.qwen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * title:编写指令Entity，用于存储编写指令
 */
public class GenerateInstructionsEntity implements Parcelable {
    private int id;//id
    private String articleTheme;//文章主题
    private String articleStyle;//文章风格，例如：科幻小说
    /**
     * The length is stored as text, for example "500", so any caller that needs a number must
     * parse it.
     */
    private String articleWord;//文章字数，例如：500
    private String composeWord;//编写指令，用户输入的类似于提示词的句子
    private String workerType;//工作类型
    /**
     * secretId and key are ordinary String fields that go into the Parcel along with everything
     * else.
     */
    private String secretId;//Secret Id
    private String key;//Secret Key
    private String modelParams;//模型参数
    private String modelName;//模型名称

    public GenerateInstructionsEntity(int id, String articleTheme,
                                      String articleStyle, String articleWord,
                                      String composeWord,String workerType,String secretId,String key,
                                      String modelParams,String modelName) {
        this.id = id;
        this.articleTheme = articleTheme;
        this.articleStyle = articleStyle;
        this.articleWord = articleWord;
        this.composeWord = composeWord;
        this.workerType = workerType;
        this.secretId = secretId;
        this.key = key;
        this.modelParams = modelParams;
        this.modelName = modelName;
    }

    /**
     * Reads one int and then nine strings in exactly the order writeToParcel writes them. If a
     * field is added, removed or moved on only one side, every later value lands in the wrong
     * field.
     */
    protected GenerateInstructionsEntity(Parcel in) {
        id = in.readInt();
        articleTheme = in.readString();
        articleStyle = in.readString();
        articleWord = in.readString();
        composeWord = in.readString();
        workerType = in.readString();
        secretId = in.readString();
        key = in.readString();
        modelParams = in.readString();
        modelName = in.readString();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<GenerateInstructionsEntity> CREATOR = new Creator<GenerateInstructionsEntity>() {
        @Override
        public GenerateInstructionsEntity createFromParcel(Parcel in) {
            return new GenerateInstructionsEntity(in);
        }

        @Override
        public GenerateInstructionsEntity[] newArray(int size) {
            return new GenerateInstructionsEntity[size];
        }
    };

    /**
     * This order is the Parcel layout that the constructor above reads back. writeString accepts
     * null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(articleTheme);
        dest.writeString(articleStyle);
        dest.writeString(articleWord);
        dest.writeString(composeWord);
        dest.writeString(workerType);
        dest.writeString(secretId);
        dest.writeString(key);
        dest.writeString(modelParams);
        dest.writeString(modelName);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArticleStyle() {
        return articleStyle;
    }

    public void setArticleStyle(String articleStyle) {
        this.articleStyle = articleStyle;
    }

    public String getArticleWord() {
        return articleWord;
    }

    public void setArticleWord(String articleWord) {
        this.articleWord = articleWord;
    }

    public String getArticleTheme() {
        return articleTheme;
    }

    public void setArticleTheme(String articleTheme) {
        this.articleTheme = articleTheme;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getModelParams() {
        return modelParams;
    }

    public void setModelParams(String modelParams) {
        this.modelParams = modelParams;
    }

    public String getComposeWord() {
        return composeWord;
    }

    public void setComposeWord(String composeWord) {
        this.composeWord = composeWord;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getWorkerType() {
        return workerType;
    }

    public void setWorkerType(String workerType) {
        this.workerType = workerType;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }
}
