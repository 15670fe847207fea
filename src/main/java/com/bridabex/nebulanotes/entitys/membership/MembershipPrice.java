/*
 * Mutable price option for a membership type that can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding, removing or reordering a
 * field means changing both methods together. The public no-argument constructor builds an empty
 * instance to be filled through setters.
 */
package com.bridabex.nebulanotes.entitys.membership;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class MembershipPrice implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel and to allocate typed
     * arrays. createFromParcel delegates to the protected constructor.
     */
    public static final Creator<MembershipPrice> CREATOR = new Creator<MembershipPrice>() {
        @Override
        public MembershipPrice createFromParcel(Parcel in) {
            return new MembershipPrice(in);
        }

        @Override
        public MembershipPrice[] newArray(int size) {
            return new MembershipPrice[size];
        }
    };
    /**
     * String fields default to empty strings, BigDecimal fields to null, and the numbers and flags
     * to zero or false.
     */
    private String memberType = "";
    private String typeName = "";
    private BigDecimal price;
    private BigDecimal honorPrice;
    private BigDecimal originalPrice;
    private BigDecimal firstOrderPrice;
    private String tags = "";
    private int duration;
    private int status;
    private BigDecimal maxCoinDiscount;
    private int coinDiscountStatus;

    private boolean sodaMusic;
    /**
     * Selection state is kept here and carried through the parcel just like the data fields.
     */
    private boolean isSelected;

    /**
     * Reads must mirror writeToParcel exactly, because a mismatch shifts every later value. For
     * example, swapping the duration and status reads would put the status value into duration.
     */
    protected MembershipPrice(Parcel in) {
        memberType = in.readString();
        typeName = in.readString();
        // Parcel has no BigDecimal method, so the value goes through Java serialization and is
        // cast back.
        price = (BigDecimal) in.readSerializable();
        honorPrice = (BigDecimal) in.readSerializable();
        originalPrice = (BigDecimal) in.readSerializable();
        firstOrderPrice = (BigDecimal) in.readSerializable();
        tags = in.readString();
        duration = in.readInt();
        status = in.readInt();
        maxCoinDiscount = (BigDecimal) in.readSerializable();
        coinDiscountStatus = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads as true. isSelected comes
        // before sodaMusic, matching the write order.
        isSelected = in.readByte() != 0;
        sodaMusic = in.readByte() != 0;
    }

    public MembershipPrice() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSodaMusic() {
        return sodaMusic;
    }

    public void setSodaMusic(boolean sodaMusic) {
        this.sodaMusic = sodaMusic;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getHonorPrice() {
        return honorPrice;
    }

    public void setHonorPrice(BigDecimal honorPrice) {
        this.honorPrice = honorPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getFirstOrderPrice() {
        return firstOrderPrice;
    }

    public void setFirstOrderPrice(BigDecimal firstOrderPrice) {
        this.firstOrderPrice = firstOrderPrice;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getMaxCoinDiscount() {
        return maxCoinDiscount;
    }

    public void setMaxCoinDiscount(BigDecimal maxCoinDiscount) {
        this.maxCoinDiscount = maxCoinDiscount;
    }

    public int getCoinDiscountStatus() {
        return coinDiscountStatus;
    }

    public void setCoinDiscountStatus(int coinDiscountStatus) {
        this.coinDiscountStatus = coinDiscountStatus;
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberType);
        dest.writeString(typeName);
        // Written in the order the constructor reads them: two strings, four BigDecimals, tags,
        // duration, status, maxCoinDiscount, coinDiscountStatus, then the two flag bytes.
        dest.writeSerializable(price);
        dest.writeSerializable(honorPrice);
        dest.writeSerializable(originalPrice);
        dest.writeSerializable(firstOrderPrice);
        dest.writeString(tags);
        dest.writeInt(duration);
        dest.writeInt(status);
        dest.writeSerializable(maxCoinDiscount);
        dest.writeInt(coinDiscountStatus);
        // true becomes 1 and false becomes 0, which the constructor turns back into a boolean with
        // != 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (sodaMusic ? 1 : 0));
    }
}
